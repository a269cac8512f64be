// Stand-in for the maker's backend (besthouse HTTP API): routes of this area.
package stubserver;

final class ReportRoutes {
    static void register(Router r, Store s) {
    }
}
