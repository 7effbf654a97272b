/*
 * Adapts a list of items of type T to a RecyclerView, framing the data rows with an optional top
 * view, an optional load-more or end-hint row and an optional foot view. When there is nothing to
 * show, a single empty or error row takes their place. A state field (NORMAL, EMPTY or ERROR),
 * kept in step by a data observer and by onLoadError, drives getItemCount, getItemViewType and
 * onCreateViewHolder together, so all three agree on which row sits where. Callers report each
 * page request through onLoadSuccess or onLoadError, which append data, update the paging flags
 * and page counter, and send matching insert, change or remove notifications. Selection is kept in
 * a separate list and, where the item class has a public setSelected(boolean), mirrored onto the
 * items by reflection.
 */
package com.talrera.module.common.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dravitor.wheretogo.R;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The state constants double as view types, so types returned by getDefItemViewType must not
     * reuse 999 or 1001 to 1005.
     */
    public static final int NORMAL = 999;
    private final int EMPTY = 1001;
    private final int ERROR = 1002;
    private final int LoadingMore = 1003;
    private final int TopViewType = 1004;
    private final int FootViewType = 1005;

    private boolean HORIZONTAL;

    /**
     * NORMAL shows the data rows. EMPTY and ERROR collapse everything after the top view into one
     * row.
     */
    private int mState = NORMAL;
    /**
     * hasMore adds a load-more row after the data. The end hint shows only when the caller enabled
     * mShowEndHint and onLoadSuccess set mEndHintCondition.
     */
    private boolean hasMore = false;
    private boolean mShowEndHint = false;
    private boolean mEndHintCondition = false;

    protected boolean isMultiChoiceMode;
    private boolean mRefreshing;
    /**
     * Starts at 1, is reset to 1 after a refreshing load and is incremented after every other
     * successful load.
     */
    private int page = 1;
    /**
     * onLoadSuccess(List) treats a batch of at least this many items as a sign that another page
     * exists.
     */
    private int mPageSize = 20;
    private int mMaxSelectCount = Integer.MAX_VALUE;

    /**
     * Holds items in selection order. In single-choice mode it holds at most one.
     */
    private List<T> mSelectItem = new ArrayList<>();

    protected List<T> mData;
    protected Set<Integer> mChecked;
    protected int mLayoutResId;
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;

    protected int mEmptyRes;
    protected int mErrorRes;
    private View mEmptyView;
    private View mFootView;
    private View mTopView;

    /**
     * Stays null when the item class has no public setSelected(boolean) or the type argument
     * cannot be resolved.
     */
    private Method mSelectMethod;

    public RecyclerAdapter(Context context) {
        this(context, (List<T>) null);
    }

    public RecyclerAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public RecyclerAdapter(Context context, List<T> data) {
        this(context, 0, data);
    }

    public RecyclerAdapter(Context context, int layoutResId, List<T> data) {
        // Copies the given list, so later changes to the caller's list do not reach the adapter.
        // Null gives an empty list.
        this.mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // With 0, mLayoutResId stays 0, so a subclass must set it or override
        // onCreateItemViewHolder before data rows are created.
        if (layoutResId != 0) {
            mLayoutResId = layoutResId;
        }
        // Empty and error rows start with the same layout. setEmptyResource replaces only the
        // empty one.
        this.mEmptyRes = R.layout.fy;
        this.mErrorRes = R.layout.fy;
        this.mLoadingView = new LoadingView();
        // Only notifyDataSetChanged reaches onChanged, so range notifications never change the
        // state. ERROR is kept while the data stays empty, so a plain redraw does not swap the
        // error row for the empty row. Any data returns the state to NORMAL.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mData.isEmpty()) {
                    mState = mState != ERROR ? EMPTY : ERROR;
                } else {
                    mState = NORMAL;
                }
            }
        });
        mChecked = new HashSet<>();

        // Look up an optional setSelected(boolean) on the item type to reflect selection state
        try {
            // This works only when the runtime class extends RecyclerAdapter directly with a
            // concrete type, such as RecyclerAdapter<Item>. Otherwise the cast throws, the
            // exception is swallowed and selection is not mirrored onto items.
            Type type = getClass().getGenericSuperclass();
            mSelectMethod = ((Class)(((ParameterizedType) type).getActualTypeArguments())[0]).getMethod("setSelected", boolean.class);
        } catch (Exception ignored) {

        }
    }

    /**
     * Subclass hook for data row view types. The base adapter returns 0.
     */
    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The top view holds position 0 in every state, so the empty or error row sits at position
        // 1 below it.
        if (mTopView != null && position == 0) {
            return TopViewType;
        }
        int itemViewType;
        switch (mState) {
            case EMPTY:
                itemViewType = EMPTY;
                break;
            case ERROR:
                itemViewType = ERROR;
                break;
            case NORMAL:
            default:
                // The row just ahead of the foot view, or the last row without one, belongs to the
                // load-more or end-hint row.
                if (hasMore || showEndHint()) {
                    // Example: a top view, 5 items, hasMore and a foot view give a count of 8. The
                    // load row is then at 8-1-1 = 6, the foot at 7 and the data at 1 to 5.
                    if (position == getItemCount() - 1 - getFootCount()) {
                        itemViewType = LoadingMore;
                        break;
                    }
                }

                if (mFootView != null && position == getItemCount() - 1) {
                    itemViewType = FootViewType;
                } else {
                    itemViewType = getDefItemViewType(position);
                }
                break;
        }

        return itemViewType;
    }

    @Override
    public int getItemCount() {
        // In EMPTY and ERROR the foot view and the load row are not counted.
        int count = 0;
        if (mState == EMPTY || mState == ERROR) {
            count = getTopCount() + 1;
        } else {
            try {
                count = getTopCount() + mData.size()
                        + getEndCount() + getFootCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int itemViewType = getItemViewType(position);
                    // Top, foot, empty, error and loading rows fill the whole grid width. All other
                    // rows take one span.
                    if (itemViewType == TopViewType || itemViewType == FootViewType || itemViewType == EMPTY
                            || itemViewType == ERROR || itemViewType == LoadingMore) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id does not follow its item when rows shift.
        return position;
    }

    /**
     * Takes an adapter position and removes the top-row offset. Positions outside the data, such
     * as the load row or the foot, give null.
     */
    public T getItem(int position) {
        if (mTopView != null) {
            position -= 1;
        }
        if (position < 0) {
            return null;
        }
        if (position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        switch (holder.getItemViewType()) {
            case LoadingMore:
                setViewFullSpan(holder);
                onLoadMore(holder);
                break;
            case EMPTY:
                setViewFullSpan(holder);
                convertEmpty(holder);
                break;
            case ERROR:
                setViewFullSpan(holder);
                break;
            case TopViewType:
                setViewFullSpan(holder);
                break;
            case FootViewType:
                setViewFullSpan(holder);
                break;
            default:
                convert(holder, getItem(holder.getLayoutPosition()));
                break;
        }
    }

    protected void convertEmpty(BaseViewHolder holder) {
        // Override this method to customize Empty View
    }

    protected abstract void convert(BaseViewHolder holder, T item);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder mBaseViewHolder;
        if (viewType == TopViewType) {
            mBaseViewHolder = new BaseViewHolder(mContext, mTopView);
            mBaseViewHolder.setIsRecyclable(false);
        } else if (viewType == FootViewType) {
            mBaseViewHolder = new BaseViewHolder(mContext, mFootView);
            mBaseViewHolder.setIsRecyclable(false);
        } else {
            if (mState == NORMAL) {
                if (viewType == LoadingMore) {
                    mBaseViewHolder = getLoadingView(parent);
                } else {
                    mBaseViewHolder = onCreateItemViewHolder(parent, viewType);
                }
            } else if (mState == EMPTY) {
                if (mEmptyView != null) {
                    mBaseViewHolder = new BaseViewHolder(mContext, mEmptyView);
                } else {
                    mBaseViewHolder = new BaseViewHolder(mContext, mLayoutInflater.inflate(mEmptyRes, parent, false));
                }
                mBaseViewHolder.setIsRecyclable(false);
            } else if (mState == ERROR) {
                mBaseViewHolder = new BaseViewHolder(mContext, mLayoutInflater.inflate(mErrorRes, parent, false));
                mBaseViewHolder.setIsRecyclable(false);
            } else {
                mBaseViewHolder = null;
            }
        }
        // The top, foot, empty and loading views are reused View instances. Removing one from its
        // old parent lets it be added again, because a ViewGroup refuses a child that already has
        // a parent.
        final View itemView = mBaseViewHolder.itemView;
        if (itemView.getParent() != null) {
            ((ViewGroup) itemView.getParent()).removeView(itemView);
        }
        return mBaseViewHolder;
    }

    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mContext, mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    private BaseViewHolder getLoadingView(ViewGroup parent) {
        // The loading view is inflated once and kept. Later holders wrap the same View until
        // recycle() replaces mLoadingView.
        if (mLoadingView.getView() == null) {
            View view = mLayoutInflater.inflate(R.layout.jy, parent, false);
            mLoadingView.setContent((ViewGroup) view, mRequestLoadMoreListener);
        }
        return new BaseViewHolder(mContext, mLoadingView.getView());
    }

    private void onLoadMore(RecyclerView.ViewHolder holder) {
        if (hasMore) {
            mLoadingView.onLoadMore();
        } else {
            if (showEndHint()) {
                mLoadingView.showEndHint();
            }
        }
    }

    private LoadingView mLoadingView;
    private OnLoadMoreListener mRequestLoadMoreListener;

    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
    }

    public void setTopView(View topView) {
        this.mTopView = topView;
    }

    public void setFootView(View footView) {
        this.mFootView = footView;
    }

    public void setEmptyResource(int emptyRes) {
        this.mEmptyRes = emptyRes;
    }

    private void setViewFullSpan(BaseViewHolder vh) {
        ViewGroup.LayoutParams lp = vh.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    /**
     * The first item goes through notifyDataSetChanged so the observer moves the state from EMPTY
     * to NORMAL. Later inserts are shifted by the top row, e.g. a top view and a fourth item give
     * position 1+4-1 = 4.
     */
    public void add(T item) {
        mData.add(item);
        if (mData.size() == 1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(getTopCount() + mData.size() - 1);
        }
    }

    public void addNotifyAll(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void add(int position, T item) {
        mData.add(position, item);
        if (mData.size() == 1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(getTopCount() + position);
        }
    }

    /**
     * Neither addData nor addDataOnly notifies the adapter, so the caller must do that.
     */
    public void addData(List<T> data) {
        mData.addAll(data);
    }

    public void addDataOnly(T t) {
        if (t != null) {
            mData.add(t);
        }
    }

    /**
     * position is an adapter position that counts the top row, and positions on the top row are
     * ignored. Emptying the list uses notifyDataSetChanged so the state can switch to EMPTY.
     */
    public void remove(int position) {
        int realPosition = position - getTopCount();
        if (realPosition < 0) {
            return;
        }
        mData.remove(realPosition);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
        }
    }

    public void removeItem(T t) {
        // For an item not in the list, index is getTopCount()-1, which fails the check below, so
        // nothing is removed.
        int index = getItemIndex(t);
        if (index > getTopCount() - 1) {
            remove(index);
        }
    }


    /**
     * Sends no notification and does not clear the items' selected flags.
     */
    public void clear() {
        mSelectItem.clear();
        mData.clear();
    }

    public void recycle() {
        mLoadingView = null;
        mLoadingView = new LoadingView();
    }

    public void setNewData(List<T> data) {
        // Stores the given list itself, not a copy. hasMore is forced on whenever a load-more
        // listener exists.
        mData = data;
        if (mRequestLoadMoreListener != null) {
            hasMore = true;
        }
        notifyDataSetChanged();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }


    public int getDataSize() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public int getNextPage() {
        // A refresh restarts at page 1, otherwise the page after the last loaded one.
        return isRefreshing() ? 1 : getPage() + 1;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isRefresh() {
        return mRefreshing;
    }

    public boolean getRefresh() {
        return mRefreshing;
    }

    public void setRefresh(boolean refreshing) {
        mRefreshing = refreshing;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public boolean isNormalState() {
        return mState == NORMAL;
    }

    public boolean hasRequestData() {
        // True once a load has left the adapter empty or any data is present.
        return mState == EMPTY || !mData.isEmpty();
    }

    public void onLoadError() {
        // With no data the whole list becomes the error row. Otherwise only the load row reports
        // the failure.
        if (mData.isEmpty()) {
            mState = ERROR;
            notifyDataSetChanged();
        } else if (mLoadingView.getView() != null) {
            mLoadingView.onLoadFinish(false);
        }
    }

    public void onLoadSuccess(List<T> data) {
        // Example with a page size of 20: a batch of 20 sets hasMore, a batch of 19 clears it.
        onLoadSuccess(data, data != null && data.size() >= mPageSize);
    }

    public void onLoadSuccess(List<T> data, boolean hasMore) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // Clearing first makes wasEmpty true, so a refresh redraws the whole list.
        if (isRefreshing()) {
            mData.clear();
        }
        boolean wasEmpty = mData.isEmpty();
        final boolean hadMore = this.hasMore;
        // Item count before appending, which includes the top, end and foot rows.
        int positionOffset = getItemCount();
        mData.addAll(data);
        this.hasMore = hasMore;

        if (mShowEndHint) {
            // The hint needs either an earlier page or a full first page, so a short single page
            // shows no end hint.
            this.mEndHintCondition = !wasEmpty || data.size() >= mPageSize;
        }

        if (wasEmpty) {
            try {
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (data.isEmpty()) {
            // An empty batch changes rows only if a load row was showing: it becomes the end hint,
            // or it is removed. Example with no top or foot: 10 items with hadMore gave 11 rows.
            // The count is now 10, so row 10 is removed.
            if (hadMore) {
                if (showEndHint()) {
                    notifyItemChanged(getItemCount() - 1 - getFootCount());
                } else {
                    notifyItemRemoved(getItemCount() - getFootCount());
                }
            }
        } else {
            if (this.hasMore) {
                if (hadMore) {
                    // The old load row was counted in positionOffset, so the new rows go just
                    // before it. Example with no top or foot: 20 items plus the load row give an
                    // offset of 21, and the insert starts at 20.
                    notifyItemRangeInserted(positionOffset - 1, data.size());
                } else {
                    notifyItemRangeInserted(positionOffset, data.size());
                }
            } else {
                if (hadMore) {
                    if (showEndHint()) {
                        notifyItemRangeInserted(positionOffset - 1, data.size());
                    } else {
                        // The old load row becomes the first new item, and the rest go after it.
                        // Example: 20 old items and 5 new give a change at 20 and 4 inserts from
                        // 21.
                        notifyItemChanged(positionOffset - 1);
                        notifyItemRangeInserted(positionOffset, data.size() - 1);
                    }
                } else {
                    notifyItemRangeInserted(positionOffset, data.size());
                }
            }
        }
        if (mLoadingView.getView() != null) {
            // The second argument asks the loading view to show the end hint when no more pages
            // are expected.
            mLoadingView.onLoadFinish(true, showEndHint() && !hasMore);
        }
        // Does not clear the refresh flag, so the caller must call setRefresh(false).
        setPage(isRefreshing() ? 1 : getPage() + 1);
    }

    public void forceSelectIdenticalItem(T item) {
        // A missing item falls back to the first data row, because indexOf returns -1 and is
        // raised to 0.
        int i = Math.max(0, getData().indexOf(item));
        setSelectItem(i + getTopCount());
    }

    public void selectIdenticalItem(T item) {
        // A missing item maps to a position where getItem returns null, so nothing is selected.
        int i = getData().indexOf(item);
        setSelectItem(i + getTopCount());
    }

    public void setSelectItem(int position) {
        T item = getItem(position);
        setSelectItem(item);
    }

    /**
     * Sends no notification, so the caller must redraw. Multi-choice stops adding at
     * mMaxSelectCount. Single choice unflags the previous item before replacing it.
     */
    public void setSelectItem(T item) {
        if (item == null) {
            return;
        }
        if (isMultiChoiceMode) {
            if (mSelectItem.size() >= mMaxSelectCount) {
                return;
            }
        } else {
            invokeSelectItem(false);
            mSelectItem.clear();
        }
        mSelectItem.add(item);
        invokeItem(item, true);
    }

    public void unSelectItem(T item) {
        invokeItem(item, false);
        mSelectItem.remove(item);
    }

    public T getSelectItem() {
        return (mSelectItem.isEmpty()) ? null : mSelectItem.get(0);
    }

    public List<T> getSelectItems() {
        return mSelectItem;
    }

    public void setOrientation(boolean isHorizontal) {
        this.HORIZONTAL = isHorizontal;
    }

    public boolean showEndHint() {
        return mShowEndHint && mEndHintCondition;
    }

    public int getEndCount() {
        // && binds tighter than ||, so this is hasMore || (showEndHint() && data not empty).
        return hasMore || showEndHint() && !getData().isEmpty() ? 1 : 0;
    }

    public int getItemIndex(T item) {
        // Returns an adapter position, or getTopCount()-1 when the item is absent.
        return getData().indexOf(item) + getTopCount();
    }

    public int getFootCount() {
        return mFootView == null ? 0 : 1;
    }

    public int getTopCount() {
        return mTopView == null ? 0 : 1;
    }

    public int getSelectPosition() {
        return getItemIndex(getSelectItem());
    }

    public String getItemOwnId(int position) {
        return position + "";
    }

    public LoadingView getLoadingView() {
        return mLoadingView;
    }

    /**
     * Returns this so setters can be chained.
     */
    public RecyclerAdapter<T> setMaxSelectCount(int maxSelectCount) {
        this.mMaxSelectCount = maxSelectCount;
        return this;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public RecyclerAdapter<T> setMultiChoiceMode(boolean isMultiChoiceMode) {
        this.isMultiChoiceMode = isMultiChoiceMode;
        return this;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mRequestLoadMoreListener) {
        this.mRequestLoadMoreListener = mRequestLoadMoreListener;
    }

    public void setShowEndHint(boolean showEndHint) {
        // Only enables the hint. It appears after onLoadSuccess sets mEndHintCondition.
        mShowEndHint = showEndHint;
    }

    private void invokeSelectItem(boolean selected) {
        invokeItem(getSelectItem(), selected);
    }

    private void invokeItem(T item, boolean state) {
        // Reflection errors are printed and ignored, so a failing setSelected leaves the selection
        // list updated but the item unflagged.
        if (item == null || mSelectMethod == null) {
            return;
        }
        try {
            mSelectMethod.invoke(item, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Handler mHandler = new Handler();

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            notifyItemChanged(getItemCount() - 1);
        }
    };
}
