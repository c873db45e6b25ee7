/*
 * Builds a page from independent cells. setupConfigs names a Cell class for each tag, and
 * setupCells creates one instance per tag through its (CellFragment) constructor. Cells register a
 * view under their tag. Each change posts a rebuild that empties rootContentView and re-adds the
 * views sorted by tag. Lifecycle calls, activity results and saved state are passed on to every
 * cell, and saved state is keyed "cell/" plus the tag.
 */
package com.miridor.util.cell;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedHashTreeMap;
import com.miridor.android.R;
import com.miridor.pulltorefresh.PullToRefreshBase;
import com.miridor.pulltorefresh.PullToRefreshScrollView;
import com.miridor.util.base.BaseFragment;
import com.miridor.util.log.TLog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public abstract class CellFragment extends BaseFragment {
    /**
     * Static and bound to the main looper, so it is shared by every fragment; removeCallbacks
     * matches the runnable instance, so one fragment never cancels another's pending rebuild.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    private static final String TAG = "CellFragment";

    /**
     * Maps each tag to its cell; only setupCells fills it.
     */
    protected final HashMap<String, Cell> cells = new HashMap<String, Cell>();
    /**
     * Uses the same tags as cells, so each cell has at most one holder with a view or an adapter.
     */
    protected final HashMap<String, CellHolder> cellHolders = new HashMap<String, CellHolder>();
    protected PullToRefreshScrollView pullToRefreshScrollView;

    protected ViewGroup rootContentView;

    /**
     * Compares tags as plain strings, so "10header" sorts before "2body" because '1' is less than
     * '2'.
     */
    protected static final Comparator<CellHolder> cellComparator = new Comparator<CellHolder>() {

        @Override
        public int compare(CellHolder lhs, CellHolder rhs) {
            return lhs.index.compareTo(rhs.index);
        }
    };

    /**
     * A full rebuild: every registered view is detached and added again in tag order, so a view's
     * position depends only on its tag.
     */
    protected void updateCellContainer() {
        ArrayList<CellHolder> sort = new ArrayList<CellHolder>(cellHolders.values());
        Collections.sort(sort, cellComparator);

        resetContainerView();
        for (CellHolder c : sort) {
            addCellToContainerView(c);
        }
    }

    /**
     * Finds the tag by comparing identity, not equals; it returns null for a cell that is not in
     * cells.
     */
    public String findIndexForCell(Cell c) {
        for (Map.Entry<String, Cell> entry : cells.entrySet()) {
            if (c == entry.getValue()) {
                return entry.getKey();
            }
        }

        return null;
    }

    protected void setContentView(ViewGroup v) {
        rootContentView = v;
    }

    protected void addCellToContainerView(CellHolder c) {
        if (c.view != null) {
            rootContentView.addView(c.view);
        }
    }

    protected void resetContainerView() {
        rootContentView.removeAllViews();
    }

    protected void notifyCellChanged() {
        handler.removeCallbacks(notifyCellChanged);
        handler.post(notifyCellChanged);
    }

    private final Runnable notifyCellChanged = new Runnable() {
        public void run() {
            updateCellContainer();
        }
    };

    /**
     * Runs on the next main-thread pass, not immediately.
     */
    public void addCellView(Cell cell, View view) {
        CellHolder c = new CellHolder();
        c.cell = cell;
        c.index = findIndexForCell(cell);
        c.view = view;
        cellHolders.put(c.index, c);

        notifyCellChanged();
    }

    /**
     * A null or empty name sends to all cells, because the target is then null; an unknown name
     * sends nothing.
     */
    public void dispatchCellChanged(String targetName, JSONObject data) {
        Cell target = findCellByName(targetName);
        if (TextUtils.isEmpty(targetName) || target != null) {
            dispatchCellChanged(target, data);
        }
    }

    public Cell findCellByName(String name) {
        for (Cell cell : cells.values()) {
            if (cell.name.equals(name)) {
                return cell;
            }
        }
        return null;
    }

    public void dispatchCellChanged(Cell caller) {
        dispatchCellChanged(caller, null);
    }

    /**
     * Does nothing once the fragment is detached; a null target means every cell.
     */
    public void dispatchCellChanged(Cell target, JSONObject data) {
        if (getActivity() == null)
            return;
        for (String key : cells.keySet()) {
            Cell cc = cells.get(key);
            if (
                    (target == null || target == cc)
                            && cc != null
                    ) {
                cc.onCellChanged(data);
            }
        }
    }

    public void dispatchToAllCell(JSONObject data) {
        dispatchCellChanged((Cell) null, data);
    }

    /**
     * name is the holder's tag; a null cell removes the holder whatever cell owns it.
     */
    public void removeCellView(Cell cell, String name) {
        if (hasCell(cell, name)) {
            cellHolders.remove(name);
            notifyCellChanged();
        }
    }

    public boolean hasCell(Cell cell, String name) {
        CellHolder c = cellHolders.get(name);
        return c != null && (cell == null || c.cell == cell);
    }

    /**
     * Drops only the cell's views; the cell stays in cells and still receives lifecycle calls and
     * dispatches.
     */
    public void removeCell(Cell cell) {
        Iterator<Map.Entry<String, CellHolder>> itr = cellHolders.entrySet().iterator();
        while (itr.hasNext()) {
            CellHolder c = itr.next().getValue();
            if (c.cell == cell) {
                itr.remove();
            }
        }

        notifyCellChanged();
    }

    public void removeAllCells() {
        cellHolders.clear();
        notifyCellChanged();
    }

    /**
     * Recreates every cell on each call, so existing instances are discarded.
     */
    public void setupCells() {
        cells.clear();
        Map<String, Class<? extends Cell>> defaultAgent = new LinkedHashTreeMap<String, Class<? extends Cell>>();

        setupConfigs(defaultAgent);

        // One try covers the whole loop: the first class without a public (CellFragment)
        // constructor, or whose constructor throws, is logged and stops the loop, and cells built
        // before it are kept.
        try {
            for (Map.Entry<String, Class<? extends Cell>> entry : defaultAgent.entrySet()) {
                if (!cells.containsKey(entry.getKey())) {
                    Constructor<? extends Cell> constructor = entry.getValue().getConstructor(
                            CellFragment.class
                    );
                    Cell cell = constructor.newInstance(this);
                    cells.put(entry.getKey(), cell);
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, e.toString());
        }
    }

    /**
     * Runs after the view exists, so cells can add views to rootContentView from onCreate.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupCells();
        for (String tag : cells.keySet()) {
            Cell cc = cells.get(tag);
            // Each cell gets the bundle it saved under "cell/" plus its tag, or null on a first
            // start.
            cc.onCreate(
                    savedInstanceState == null ? null :
                            savedInstanceState.getBundle(
                                    "cell/" + tag
                            )
            );
        }
        // Sends onCellChanged(null) to every cell once all of them are created.
        dispatchCellChanged(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cell_container, container, false);
        pullToRefreshScrollView = (PullToRefreshScrollView) v.findViewById(R.id.pull_scrollview);
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshScrollView.getRefreshableView().setVerticalScrollBarEnabled(false);
        rootContentView = (ViewGroup) v.findViewById(R.id.cell_container);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fallback when a subclass's onCreateView did not set rootContentView.
        if (rootContentView == null) {
            if (view instanceof ViewGroup) {
                rootContentView = (ViewGroup) view;
            } else {
                throw new RuntimeException("rootContentView must be ViewGroup");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Cell cc : cells.values()) {
            cc.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (Cell cc : cells.values()) {
            cc.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (Cell cc : cells.values()) {
            cc.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (Cell cc : cells.values()) {
            cc.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Cell cc : cells.values()) {
            cc.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only non-null bundles are stored, so a cell that saved nothing gets null in onCreate.
        for (String tag : cells.keySet()) {
            Cell agent = cells.get(tag);
            Bundle b = agent.saveInstanceState();
            if (b != null) {
                outState.putBundle("cell/" + tag, b);
            }
        }
    }

    public ViewGroup getContentView() {
        return rootContentView;
    }

    /**
     * 描述组件依赖关系, 实际上是按tag名称的字典序来排序原始view
     */
    public abstract void setupConfigs(Map<String, Class<? extends Cell>> cellClasses);
}
