package com.calbedor;

/**
 * What a paged list tells the pagination helper, and how it is asked for the next page.
 */
public interface CalbedorCallbacks {

    /** Asks for the next page. */
    void onLoadMore();

    /** True while a page is being fetched. */
    boolean isLoading();

    /** True once the last page has been asked for. */
    boolean hasLoadedAllItems();
}
