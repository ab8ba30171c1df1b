// Stand-in for XRecyclerView's load-more view contract: XRecyclerView calls a() when a next page starts
// loading and a(hasMore) when a page has arrived.
package cn.droidlover.xrecyclerview;

public interface a_2 {

    void a();

    void a(boolean hasMore);
}
