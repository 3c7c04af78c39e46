package viewmodel;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

/**
 * The paged product lists' scroll listener: scrolling down to the last row of a linear list asks
 * for the next page, while canLoad says a page may be asked for.
 */
public final class PagingScrollListener extends RecyclerView.OnScrollListener {

    private final BooleanSupplier canLoad;
    private final Runnable loadNextPage;

    public PagingScrollListener(BooleanSupplier canLoad, Runnable loadNextPage) {
        this.canLoad = canLoad;
        this.loadNextPage = loadNextPage;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (dy <= 0 || !canLoad.getAsBoolean() || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            loadNextPage.run();
        }
    }
}
