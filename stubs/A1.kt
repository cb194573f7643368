// Stand-in for the Facebook SDK's install-referrer callback type (an ad and sign-in service, not rebuilt).
package A1

interface f_2
