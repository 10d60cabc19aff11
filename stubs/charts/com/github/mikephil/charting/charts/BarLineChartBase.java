// Plain stand-in for MPAndroidChart (not served here): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A chart view that keeps its data, axes and settings. It draws no data itself: each draw runs
 * the renderer's drawExtras and the marker at the highlighted value. A drag pans along x and a
 * tap highlights the nearest entry, both reported to the gesture listener.
 */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends DataSet<? extends Entry>>>
        extends View {

    private static final float ZOOM_OUT_FACTOR = 1f / 1.4f;

    private final ChartAnimator animator = new ChartAnimator();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Transformer leftAxisTransformer = new Transformer(viewPortHandler, xAxis, axisLeft);
    private final Transformer rightAxisTransformer = new Transformer(viewPortHandler, xAxis, axisRight);

    private T data;
    private DataRenderer renderer;
    private MarkerView marker;
    private Highlight highlight;
    private OnChartGestureListener onChartGestureListener;

    private String noDataText = "";
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    /**
     * The grid background and border settings are stored but never drawn, unlike MPAndroidChart,
     * which paints them in onDraw.
     */
    private boolean drawGridBackground;
    private boolean drawBorders;
    private int borderColor;
    private float borderWidth;
    private boolean highlightPerTapEnabled = true;
    private boolean drawMarkers = true;
    private float visibleXRangeMinimum;

    private float touchDownX;
    private float lastTouchX;
    private boolean dragging;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? rightAxisTransformer : leftAxisTransformer;
    }

    public T getData() {
        return data;
    }

    /** Null removes the data; otherwise the axes take its range. Any highlight is dropped. */
    public void setData(T data) {
        this.data = data;
        highlight = null;
        calcMinMax();
        invalidate();
    }

    /** Re-reads the data's range into the axes (after the data's own notifyDataChanged). */
    public void notifyDataSetChanged() {
        calcMinMax();
    }

    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    private void calcMinMax() {
        if (data == null) {
            return;
        }
        xAxis.calculate(data.getXMin(), data.getXMax());
        axisLeft.calculate(data.getYMin(), data.getYMax());
        axisRight.calculate(data.getYMin(), data.getYMax());
    }

    public DataRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(DataRenderer renderer) {
        this.renderer = renderer;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return onChartGestureListener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        onChartGestureListener = listener;
    }

    /** Null clears the highlight. */
    public void highlightValue(Highlight highlight) {
        this.highlight = highlight;
        invalidate();
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortHandler.setOffsets(left, top, right, bottom);
        invalidate();
    }

    /** Before layout the whole x range counts as visible. */
    public float getLowestVisibleX() {
        if (viewPortHandler.contentWidth() <= 0f) {
            return xAxis.getAxisMinimum();
        }
        return Math.max(xAxis.getAxisMinimum(), leftAxisTransformer.pixelToValueX(viewPortHandler.contentLeft()));
    }

    public float getHighestVisibleX() {
        if (viewPortHandler.contentWidth() <= 0f) {
            return xAxis.getAxisMaximum();
        }
        return Math.min(xAxis.getAxisMaximum(), leftAxisTransformer.pixelToValueX(viewPortHandler.contentRight()));
    }

    /**
     * Only the x minimum reaches the view port and scaleY is ignored, unlike MPAndroidChart, which
     * also sets the minimum y scale.
     */
    public void setScaleMinima(float scaleX, float scaleY) {
        viewPortHandler.setMinimumScaleX(scaleX);
    }

    /**
     * The value is only stored and limits no zoom, unlike MPAndroidChart, which turns it into a
     * maximum x scale from the axis range.
     */
    public void setVisibleXRangeMinimum(float minXRange) {
        visibleXRangeMinimum = minXRange;
    }

    public void zoomOut() {
        viewPortHandler.zoomX(ZOOM_OUT_FACTOR, viewPortHandler.contentLeft() + viewPortHandler.contentWidth() / 2f);
        invalidate();
    }

    public void fitScreen() {
        viewPortHandler.fitScreen();
        invalidate();
    }

    /** The stand-in shows the final state at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn at all, while MPAndroidChart draws the text set by
        // setNoDataText in this case.
        if (data == null) {
            return;
        }
        if (renderer != null) {
            renderer.drawExtras(canvas);
        }
        if (drawMarkers && marker != null && highlight != null) {
            drawMarker(canvas);
        }
    }

    private void drawMarker(Canvas canvas) {
        DataSet<? extends Entry> set = data.getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) {
            return;
        }
        for (Entry e : set.getEntries()) {
            if (e.getX() != highlight.getX()) {
                continue;
            }
            float[] pos = {e.getX(), e.getY()};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(pos);
            if (pos[0] < viewPortHandler.contentLeft() || pos[0] > viewPortHandler.contentRight()) {
                return;
            }
            marker.refreshContent(e, highlight);
            marker.draw(canvas, pos[0], pos[1]);
            return;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        OnChartGestureListener listener = onChartGestureListener;
        // Only one-finger drag and tap are handled, with no pinch or double-tap zoom whatever
        // setPinchZoom or setScaleEnabled say, unlike MPAndroidChart.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                lastTouchX = touchDownX;
                dragging = false;
                if (listener != null) {
                    listener.onChartGestureStart(event, ChartGesture.NONE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && dragEnabled
                        && Math.abs(event.getX() - touchDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    float dX = event.getX() - lastTouchX;
                    lastTouchX = event.getX();
                    viewPortHandler.translateX(dX);
                    if (listener != null) {
                        listener.onChartTranslate(event, dX, 0f);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    if (listener != null) {
                        listener.onChartSingleTapped(event);
                    }
                    if (highlightPerTapEnabled) {
                        highlightValue(nearestHighlight(event.getX()));
                    }
                }
                if (listener != null) {
                    listener.onChartGestureEnd(event, dragging ? ChartGesture.DRAG : ChartGesture.SINGLE_TAP);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onChartGestureEnd(event, dragging ? ChartGesture.DRAG : ChartGesture.NONE);
                }
                break;
            default:
                break;
        }
        return true;
    }

    // The highlight-enabled entry whose x is nearest to the one at pixel px, or null.
    private Highlight nearestHighlight(float px) {
        float x = leftAxisTransformer.pixelToValueX(px);
        Entry nearest = null;
        int nearestSet = -1;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = data.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (Entry e : set.getEntries()) {
                if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
                    nearest = e;
                    nearestSet = i;
                }
            }
        }
        return nearest == null ? null : new Highlight(nearest.getX(), nearestSet);
    }
}
