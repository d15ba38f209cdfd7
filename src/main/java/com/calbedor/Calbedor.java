package com.calbedor;

import android.support.v7.widget.RecyclerView;

import com.calbedor.attachers.BaseAttacher;

/**
 * Pagination helper: {@code Calbedor.with(recyclerView, callbacks).start()} asks for the next page
 * as the list is scrolled to its end.
 */
public final class Calbedor {

    private Calbedor() {
    }

    public static BaseAttacher with(RecyclerView recyclerView, CalbedorCallbacks callbacks) {
        return new BaseAttacher(recyclerView, callbacks);
    }
}
