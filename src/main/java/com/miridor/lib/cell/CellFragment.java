/*
 * Builds a page from cells: setupConfigs supplies key-to-class entries, setupCells creates each
 * cell through its CellFragment constructor, and lifecycle, result, save-state and back events are
 * then passed to every cell. Cells register views through addCellView as CellHolders in
 * cellHolders under their config key. Each change posts a rebuild on the shared main-thread
 * handler, which clears rootContentView and re-adds the views in key string order.
 * dispatchCellChanged and dispatchDataCellChanged send a message to one cell, or to all when the
 * target is null. mShareObject is one JSONObject returned to any cell that asks for it.
 */
package com.miridor.lib.cell;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.internal.LinkedHashTreeMap;
import com.miridor.lib.R;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.log.TLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public abstract class CellFragment extends BaseFragment {
    private final static String TAG = "CellFragment";
    /**
     * Config key to cell instance, refilled by each setupCells call.
     */
    protected final HashMap<String, Cell> cells = new HashMap<>();
    /**
     * Config key to a cell's registered view or adapter; one holder per key, so a later add
     * replaces the earlier one.
     */
    protected final HashMap<String, CellHolder> cellHolders = new HashMap<>();
    /**
     * Plain string order: keys "1", "10", "2" place the "10" view before the "2" view.
     */
    protected static final Comparator<CellHolder> cellComparator = new Comparator<CellHolder>() {
        @Override
        public int compare(CellHolder lhs, CellHolder rhs) {
            return lhs.index.compareTo(rhs.index);
        }
    };
    /**
     * Static, so every CellFragment shares it; removeCallbacks matches the Runnable instance, so
     * each fragment's pending update is dropped on its own.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public abstract void setupConfigs(Map<String, Class<? extends Cell>> configs);
    protected ViewGroup rootContentView;
    protected ViewGroup rootBackgroundView;
    protected JSONObject mShareObject = new JSONObject();

    public JSONObject getShareObject() {
        return this.mShareObject;
    }

    public void setShareObject(JSONObject json) {
        this.mShareObject = json;
    }

    // notifyCellChanged对应的回调：按index排序后重新把所有cell的界面加入容器
    protected void updateCellContainer() {
        // 先转成list
        ArrayList<CellHolder> cellHolderList = new ArrayList<CellHolder>(cellHolders.values());
        Collections.sort(cellHolderList, cellComparator);
        // Clearing first makes holders removed from the map disappear from the screen.
        resetContainerView();
        // 遍历集合
        for (CellHolder cellHolder : cellHolderList) {
            addCellToContainerView(cellHolder);
        }
    }

    // 获取key
    public String findIndexForCell(Cell cell) {
        // Matches by identity over all entries and returns null when the cell is not in cells.
        for (Entry<String, Cell> entry : cells.entrySet()) {
            if (cell == entry.getValue()) {
                return entry.getKey();
            }
        }
        return null;
    }

    protected void setContentView(ViewGroup root) {
        this.rootContentView = root;
    }

    // 往页面加界面
    protected void addCellToContainerView(CellHolder cellHolder) {
        // Adapter-only holders have no view and add nothing here.
        if (cellHolder.view != null) {
            this.rootContentView.addView(cellHolder.view);
        }
    }

    // 清空布局
    protected void resetContainerView() {
        this.rootContentView.removeAllViews();
    }

    // 更新cell，从新规划页面布局
    protected void notifyCellChanged() {
        // 先删除队列中还未执行的更新，连续多次通知时只执行最后一次
        handler.removeCallbacks(notifyCellChanged);
        // The update runs on the main looper after the current message, so views added in one pass
        // are laid out together.
        handler.post(notifyCellChanged);
    }

    private final Runnable notifyCellChanged = new Runnable() {
        @Override
        public void run() {
            updateCellContainer();
        }
    };

    // 往容器里添加cell(cell里持有的界面)
    public void addCellView(Cell cell, View view) {
        CellHolder holder = new CellHolder();
        holder.cell = cell;
        // 拿到key
        holder.index = findIndexForCell(cell);
        // 给持有的界面涉入值去
        holder.view = view;
        // 在集合中加上对应的数据
        cellHolders.put(holder.index, holder);
        // 通知界面跟新
        notifyCellChanged();
    }

    /*
        往容器里的cell发送消息，告诉cell数据发生了改变
        主要用于cell之间互动
     */
    public void dispatchCellChanged(String name, JSONObject param) {
        // 找cell
        Cell cell = findCellByName(name);
        /*
            名字不为空但找不到对应的cell，则不发送
            名字为空时，广播给所有cell
         */
        if (!TextUtils.isEmpty(name) && null == cell) {
            return;
        }
        dispatchCellChanged(cell, param);
    }

    // 携带数据发布到容器里的cell
    public void dispatchDataCellChanged(String name, Serializable data) {
        Cell cell = findCellByName(name);

        if (!TextUtils.isEmpty(name) && null == cell) {
            return;
        }

        dispatchDataCellChanged(cell, data);
    }

    /*
       根据名字找cell
     */
    public Cell findCellByName(String name) {
        Collection<Cell> cellList = cells.values();
        for (Cell cell : cellList) {
            // Exact match on Cell.name; if two cells of the same class share a name, whichever
            // HashMap order gives first wins.
            if (cell.name.equals(name)) {
                return cell;
            }
        }
        return null;
    }

    public void dispatchCellChanged(Cell receivedCell) {
        dispatchCellChanged(receivedCell, null);
    }

    // 不带数据通知cell
    public void dispatchDataCellChanged(Cell receivedCell) {
        dispatchDataCellChanged(receivedCell, null);
    }

    /**
     * Calls onCellChanged directly on the caller's thread before returning.
     */
    public void dispatchCellChanged(Cell receivedCell, JSONObject param) {
        // 页面已不存在时不分发
        if (getActivity() == null) {
            return;
        }

        // With a target, the loop still runs over all cells but calls only the identical instance,
        // so a cell not in cells receives nothing.
        for (String key : cells.keySet()) {
            Cell cell = cells.get(key);

            // 发布对象不为空的话，就告诉对象被改变
            if (receivedCell != null) {
                if (receivedCell == cell && null != cell) {
                    cell.onCellChanged(param);
                }
            } else {
                // 如果没有指定哪个cell需要回调，则通知所有的cell这些改变
                if (null != cell) {
                    cell.onCellChanged(param);
                }
            }
        }

    }
    // 发布携带数据的cell到容器
    public void dispatchDataCellChanged(Cell receivedCell, Serializable data) {
        if (getActivity() == null) {
            return;
        }
        // 遍历容器
        for (String key : cells.keySet()) {
            Cell cell = cells.get(key);

            // 发布对象不为空的话，就只调用这个对象的onCellDataChanged方法
            if (receivedCell != null) {
                if (receivedCell == cell && null != cell) {
                    cell.onCellDataChanged(data);
                }
            } else {
                // 如果没有指定哪个cell需要回调，则通知所有在容器里的cell这些改变
                if (null != cell) {
                    cell.onCellDataChanged(data);
                }
            }
        }
    }

    public void dispatchToAllCell(JSONObject param) {
        // The cast selects the Cell overload; a bare null would match both the String and Cell
        // versions.
        dispatchCellChanged((Cell) null, param);
    }

    public void dispatchDataToAllCell(Serializable data) {
        dispatchDataCellChanged((Cell) null, data);
    }

    // 删除容器里cell的界面
    public void removeCellView(Cell cell, String index) {
        // 想要删除，但不确定有没有，所以先查有没有
        if (hasCell(cell, index)) {
            cellHolders.remove(index);
            notifyCellChanged();
        }
    }

    /*
     查询是否有数据，有的话返回true，没的话返回false
     */
    public boolean hasCell(Cell cell, String index) {
        // 根据index去查，不存在就直接返回false
        CellHolder cellHolder = cellHolders.get(index);
        if (cellHolder == null) {
            return false;
        }
        // 是否匹配
        return cell == null || cellHolder.cell == cell;
    }

    /*
        删除该cell的所有界面
    */
    public void removeCell(Cell cell) {
        // 遍历集合
        Iterator<Entry<String, CellHolder>> iterator = cellHolders.entrySet().iterator();
        // 有没有下一个，知道全部删完
        while (iterator.hasNext()) {
            // 定义变量，拿集合里的值
            Entry<String, CellHolder> entry = iterator.next();
            // 判断值中的cell与目标cell是否相等。
            if (entry.getValue().cell == cell) {
                // 删除这个cell
                iterator.remove();
            }
        }
        // A rebuild is posted even when nothing matched.
        notifyCellChanged();
    }

    public void removeAllCells() {
        // Clears views and adapters only; the cells themselves stay registered.
        cellHolders.clear();
        notifyCellChanged();
    }

    public void setupCells() {
        // Cleared first so a second call starts from an empty set.
        cells.clear();
        Map<String, Class<? extends Cell>> configs = new LinkedHashTreeMap<>();
        setupConfigs(configs);
        try {
            for (Entry<String, Class<? extends Cell>> entry : configs.entrySet()) {
                if (!cells.containsKey(entry.getKey())) {
                    // 拿到这个class<?>这个实体
                    final Class<? extends Cell> cellClass = entry.getValue();
                    // 创建对象
                    Cell cell = cellClass.getConstructor(CellFragment.class).newInstance(this);
                    // 放进去
                    cells.put(entry.getKey(), cell);
                }
            }

        } catch (Exception e) {
            // An exception ends the loop, so later entries are not created while cells built
            // before it stay.
            TLog.e(TAG, e.toString());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cells are created here, after onViewCreated, so rootContentView is ready when a cell
        // adds views in its onCreate.
        setupCells();
        for (String key : cells.keySet()) {
            Cell cell = cells.get(key);
            if (savedInstanceState != null) {
                // The key matches the one written in onSaveInstanceState, so each cell gets back
                // only its own bundle.
                Bundle bundle = savedInstanceState.getBundle("cell/" + key);
                cell.onCreate(bundle);
            } else {
                cell.onCreate(null);
            }
        }
        // A null target with a null param tells every cell that setup is done.
        dispatchCellChanged(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view =inflater.inflate(R.layout.fragment_cell_container, container, false);
        rootContentView = (ViewGroup) view.findViewById(R.id.cell_container);
        rootBackgroundView = (ViewGroup) view.findViewById(R.id.pull_scrollview);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the layout has no cell_container, the root view itself becomes the container and
        // must be a ViewGroup.
        if (this.rootContentView == null) {
            if (view instanceof ViewGroup) {
                this.rootContentView = (ViewGroup) view;
            } else {
                throw new RuntimeException("rootContentView must be ViewGroup");
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Cell cell : cells.values()) {
            cell.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (Cell cell : cells.values()) {
            cell.onStop();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        for (Cell cell : cells.values()) {
            cell.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (Cell cell : cells.values()) {
            cell.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Cell cell : cells.values()) {
            cell.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        for (String key : cells.keySet()) {
            Cell cell = cells.get(key);
            Bundle bundle = cell.saveInstanceState();
            if (bundle != null) {
                // Stored under "cell/" plus the config key; cells returning null leave no entry.
                outState.putBundle("cell/" + key, bundle);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean isBackIntercept = false;
        for (Cell cell : cells.values()) {
            // Every cell is called even after one returns true; the result is true if any cell
            // handled back.
            if (cell.onBackPressed() && !isBackIntercept) {
                isBackIntercept = true;
            }
        }
        return isBackIntercept;
    }
    public ViewGroup getContentView() {
        return this.rootContentView;
    }

    public ViewGroup getRootBackgroundView() {
        return this.rootBackgroundView;
    }

}
