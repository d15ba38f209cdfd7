package com.calbedor;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalbedorTest {

    private RecyclerView recyclerView;
    private int loadMoreCalls;
    private boolean loading;
    private boolean allLoaded;

    @Before
    public void setUp() {
        recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 100, 100);
        Calbedor.with(recyclerView, new CalbedorCallbacks() {
            @Override
            public void onLoadMore() {
                loadMoreCalls++;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return allLoaded;
            }
        }).start();
    }

    @Test
    public void asksForMoreOnlyAtTheEndWhenNeitherLoadingNorDone() {
        recyclerView.scrollBy(0, 50);
        assertEquals("not near the end yet", 0, loadMoreCalls);

        loading = true;
        recyclerView.scrollBy(0, 300);
        assertEquals("a page is loading", 0, loadMoreCalls);

        loading = false;
        allLoaded = true;
        recyclerView.scrollBy(0, -5);
        assertEquals("all pages loaded", 0, loadMoreCalls);

        allLoaded = false;
        recyclerView.scrollBy(0, 5);
        assertEquals(1, loadMoreCalls);
    }
}
