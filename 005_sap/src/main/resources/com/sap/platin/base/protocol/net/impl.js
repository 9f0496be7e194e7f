// The functions a proxy auto-config (PAC) file may call. Each hands on to the ProxyPac instance
// that the program puts into the script engine under the name "ProxyPac"; arguments left out
// arrive there as "undefined".
function isPlainHostName(host) { return ProxyPac.isPlainHostName(String(host)); }
function dnsDomainIs(host, domain) { return ProxyPac.dnsDomainIs(String(host), String(domain)); }
function localHostOrDomainIs(host, hostdom) { return ProxyPac.localHostOrDomainIs(String(host), String(hostdom)); }
function isResolvable(host) { return ProxyPac.isResolvable(String(host)); }
function isInNet(host, pattern, mask) { return ProxyPac.isInNet(String(host), String(pattern), String(mask)); }
function dnsResolve(host) { return ProxyPac.dnsResolve(String(host)); }
function myIpAddress() { return ProxyPac.myIpAddress(); }
function dnsDomainLevels(host) { return ProxyPac.dnsDomainLevels(String(host)); }
function shExpMatch(str, shexp) { return ProxyPac.shExpMatch(String(str), String(shexp)); }
function weekdayRange(a, b, c) { return ProxyPac.weekdayRange(String(a), String(b), String(c)); }
function timeRange(a, b, c, d, e, f, g) {
    return ProxyPac.timeRange(String(a), String(b), String(c), String(d), String(e), String(f), String(g));
}
function dateRange(a, b, c, d, e, f, g) {
    return ProxyPac.dateRange(String(a), String(b), String(c), String(d), String(e), String(f), String(g));
}
