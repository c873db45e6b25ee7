package com.miridor.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Seat table of one ticket area: a grid of rows x columns drawn with the seat bitmaps, the stage
 * name on top and the row labels at the left. A tap on a seat asks the {@link SeatChecker} whether
 * it is a seat and whether it is sold, then checks or unchecks it; at most {@code maxSelected}
 * seats are checked at once (a further tap is still reported, so the checker can tell the user).
 * Checked seats are kept per area, so switching areas and back keeps them. Drag to scroll.
 */
public class SeatTableView extends View {

    /**
     * What the host knows about the seats: row and column are zero-based grid positions.
     */
    public interface SeatChecker {
        boolean isValidSeat(int row, int column);

        boolean isSold(int row, int column);

        void checked(int row, int column);

        void unCheck(int row, int column);

        /**
         * Labels shown for a checked seat, e.g. {"1排", "5座"}.
         */
        String[] checkedSeatTxt(int row, int column);

        Bitmap getSeatBitmap(int row, int column);

        /**
         * Null uses the default checked bitmap.
         */
        Bitmap getCheckSeatBitmap(int row, int column);

        /**
         * A sold seat was tapped.
         */
        void checkSold();
    }

    private static final int DEFAULT_MAX_SELECTED = 6;
    private static final int STRIDE = 10000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    /**
     * Checked seats per area index, each as row * columns + column.
     */
    private final SparseArray<Set<Integer>> checkedSeats = new SparseArray<>();

    private SeatChecker seatChecker;
    private Bitmap seatSoldBitmap;
    private Bitmap checkedSeatBitmap;
    private Bitmap defaultSeatBitmap;
    private String screenName = "";
    private String[] lineNumbers;
    private int maxSelected = DEFAULT_MAX_SELECTED;
    private int rows;
    private int columns;
    private int areaIndex;
    private int bottomPadding;
    private float offsetX;
    private float offsetY;

    public SeatTableView(Context context) {
        this(context, null);
    }

    public SeatTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeatTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offsetX -= distanceX;
                offsetY -= distanceY;
                clampOffsets();
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return onTap(e.getX(), e.getY());
            }
        });
    }

    public void setSeatChecker(SeatChecker seatChecker) {
        this.seatChecker = seatChecker;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName == null ? "" : screenName;
        invalidate();
    }

    public void setMaxSelected(int maxSelected) {
        this.maxSelected = maxSelected;
    }

    public void setLineNumbers(String[] lineNumbers) {
        this.lineNumbers = lineNumbers;
        postInvalidate();
    }

    public void setSeatSoldBitmap(Bitmap bitmap) {
        seatSoldBitmap = bitmap;
    }

    public void setCheckedSeatBitmap(Bitmap bitmap) {
        checkedSeatBitmap = bitmap;
    }

    public void setDefaultSeatBitmap(Bitmap bitmap) {
        defaultSeatBitmap = bitmap;
    }

    public Bitmap getDefaultSeatBitmap() {
        return defaultSeatBitmap;
    }

    /**
     * Room kept under the grid (for the list of checked seats that covers the bottom).
     */
    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
        clampOffsets();
        invalidate();
    }

    /**
     * Shows area {@code areaIndex} as a grid of {@code rows} x {@code columns}; {@code start}
     * (x = column, y = row), when given, is scrolled into view.
     */
    public void setData(int rows, int columns, int areaIndex, Point start) {
        this.rows = rows;
        this.columns = columns;
        this.areaIndex = areaIndex;
        offsetX = 0;
        offsetY = 0;
        if (start != null && getWidth() > 0) {
            offsetX = getWidth() / 2f - (left() + start.x * cellWidth());
            offsetY = getHeight() / 2f - (top() + start.y * cellHeight());
        }
        clampOffsets();
        invalidate();
    }

    /**
     * Unchecks the seat at column {@code x}, row {@code y} of area {@code z} when it is checked (the
     * host removed it from its list), without calling back the checker.
     */
    public void setChecked(int x, int y, int z) {
        Set<Integer> seats = checkedSeats.get(z);
        if (seats != null && seats.remove(y * STRIDE + x)) {
            invalidate();
        }
    }

    /**
     * Id of the seat at {@code row}, {@code column} of area {@code area}, as {@link #isHave} and
     * {@link #remove} take it.
     */
    public int getID(int row, int column, int area) {
        return area * 1000000 + row * 1000 + column;
    }

    /**
     * The id when that seat is checked, else -1.
     */
    public int isHave(int id) {
        Set<Integer> seats = checkedSeats.get(id / 1000000);
        return seats != null && seats.contains(id % 1000000 / 1000 * STRIDE + id % 1000) ? id : -1;
    }

    /**
     * Unchecks the seat of an id from {@link #isHave}; -1 does nothing.
     */
    public void remove(int id) {
        if (id >= 0) {
            setChecked(id % 1000, id % 1000000 / 1000, id / 1000000);
        }
    }

    /**
     * Unchecks every seat of every area.
     */
    public void clearSelects() {
        checkedSeats.clear();
        invalidate();
    }

    /**
     * True when the seat at row, column of the current area is checked.
     */
    public boolean isChecked(int row, int column) {
        Set<Integer> seats = checkedSeats.get(areaIndex);
        return seats != null && seats.contains(row * STRIDE + column);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Handles a tap at view position x, y: returns true when it hit a seat.
     */
    boolean onTap(float x, float y) {
        if (seatChecker == null || rows <= 0 || columns <= 0) return false;
        int column = (int) Math.floor((x - offsetX - left()) / cellWidth());
        int row = (int) Math.floor((y - offsetY - top()) / cellHeight());
        if (row < 0 || row >= rows || column < 0 || column >= columns) return false;
        if (!seatChecker.isValidSeat(row, column)) return false;
        if (seatChecker.isSold(row, column)) {
            seatChecker.checkSold();
            return true;
        }
        Set<Integer> seats = checkedSeats.get(areaIndex);
        if (seats == null) {
            seats = new HashSet<>();
            checkedSeats.put(areaIndex, seats);
        }
        int key = row * STRIDE + column;
        if (seats.contains(key)) {
            seats.remove(key);
            seatChecker.unCheck(row, column);
        } else {
            if (selectedCount() < maxSelected) {
                seats.add(key);
            }
            seatChecker.checked(row, column);
        }
        invalidate();
        return true;
    }

    private int selectedCount() {
        int count = 0;
        for (int i = 0; i < checkedSeats.size(); i++) {
            count += checkedSeats.valueAt(i).size();
        }
        return count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
        paint.setColor(Color.parseColor("#999999"));
        canvas.drawText(screenName, getWidth() / 2f, 16 * density, paint);
        if (seatChecker == null || rows <= 0 || columns <= 0) return;
        canvas.save();
        canvas.translate(offsetX, offsetY);
        for (int row = 0; row < rows; row++) {
            float top = top() + row * cellHeight();
            if (lineNumbers != null && row < lineNumbers.length && lineNumbers[row] != null) {
                canvas.drawText(lineNumbers[row], left() / 2f, top + cellHeight() / 2f + 4 * density, paint);
            }
            for (int column = 0; column < columns; column++) {
                if (!seatChecker.isValidSeat(row, column)) continue;
                Bitmap bitmap;
                if (seatChecker.isSold(row, column)) {
                    bitmap = seatSoldBitmap;
                } else if (isChecked(row, column)) {
                    bitmap = seatChecker.getCheckSeatBitmap(row, column);
                    if (bitmap == null) bitmap = checkedSeatBitmap;
                } else {
                    bitmap = seatChecker.getSeatBitmap(row, column);
                }
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, left() + column * cellWidth(), top, null);
                }
            }
        }
        canvas.restore();
    }

    private float seatWidth() {
        if (defaultSeatBitmap != null) return defaultSeatBitmap.getWidth();
        return 20 * getResources().getDisplayMetrics().density;
    }

    private float seatHeight() {
        if (defaultSeatBitmap != null) return defaultSeatBitmap.getHeight();
        return 20 * getResources().getDisplayMetrics().density;
    }

    private float cellWidth() {
        return seatWidth() * 1.25f;
    }

    private float cellHeight() {
        return seatHeight() * 1.25f;
    }

    /**
     * Left edge of the grid: room for the row labels.
     */
    private float left() {
        return 30 * getResources().getDisplayMetrics().density;
    }

    /**
     * Top edge of the grid: room for the stage name.
     */
    private float top() {
        return 30 * getResources().getDisplayMetrics().density;
    }

    private void clampOffsets() {
        float contentWidth = left() + columns * cellWidth();
        float contentHeight = top() + rows * cellHeight() + bottomPadding;
        float minX = Math.min(0, getWidth() - contentWidth);
        float minY = Math.min(0, getHeight() - contentHeight);
        offsetX = Math.max(minX, Math.min(0, offsetX));
        offsetY = Math.max(minY, Math.min(0, offsetY));
    }
}
