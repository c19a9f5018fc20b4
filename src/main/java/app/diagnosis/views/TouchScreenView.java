/*
 * Runs a touch-coverage check. The view splits itself into a numColumns by numRows grid, marks
 * each unmarked cell a finger passes over, and ends the hosting TouchScreenCheckActivity with a
 * status result once enough cells are marked. Setting either count, or a size change, rebuilds the
 * grid. onTouchEvent updates grid and touchCount and calls invalidate. onDraw both paints the
 * state and checks for completion, so completion is only noticed on the next redraw.
 */
package app.diagnosis.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.diagnosis.tests.ColorRes;

import alrelio.consumer.diagnosissdk.diagnosis.activity.TouchScreenCheckActivity;

@SuppressLint("ViewConstructor")
public class TouchScreenView extends View {
    private Context context;
    /**
     * Indexed [column][row]. Cell states: 0 is unmarked and drawn grey, 1 is touched and drawn in
     * the mark colour, and 2 is pre-marked and left white. One extra column and row are allocated,
     * but the loops never read them.
     */
    private int[][] grid;

    private int numColumns, numRows;
    private int cellWidth, cellHeight;

    private Paint markPaint;//for touched cells and grid lines
    private Paint emptyPaint;
    private Paint textPaint;

    private Intent launchIntent;
    private Intent resultIntent;

    private int touchCount=0;
    private TouchScreenCheckActivity _activity;

    /**
     * The context must be a TouchScreenCheckActivity, or the cast throws. That activity later
     * receives the setResult, finish and restartFeedbackTimer calls.
     */
    public TouchScreenView(Context c, Intent intent){
        this(c,intent,null);
        _activity=(TouchScreenCheckActivity)c;
    }
    private TouchScreenView(Context c, Intent intent, AttributeSet attr){
        super(c,attr);
        context=c;
        touchCount=0;
        markPaint=new Paint();
        emptyPaint=new Paint();
        textPaint=new Paint();
        textPaint.setTextSize(60);
        textPaint.setColor(Color.RED);
        emptyPaint.setColor(Color.LTGRAY);

        launchIntent = intent;

        markPaint.setColor(ContextCompat.getColor(c, ColorRes.touchMarkColor));
        markPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        resultIntent = new Intent();
    }

    /**
     * Cell sizes use integer division, so leftover pixels fall outside the grid. For example,
     * width 1080 with 7 columns gives 154-pixel cells covering 1078 pixels, and a tap at x 1079
     * maps to column 7, which the touch bounds check rejects. Rebuilding discards all existing
     * marks.
     */
    private void rebuildGrid(){
        if(numColumns==0 || numRows==0) return;
        cellWidth= getWidth()/numColumns;
        cellHeight= getHeight()/numRows;
        grid=new int[numColumns+1][numRows+1];
        // cells with even column and row index are pre-marked and need no touch
        for(int i=0;i< numColumns;i++){
            for(int k=0;k< numRows;k++){
                if(i%2==0 && k%2==0) grid[i][k]=2;
            }
        }
        invalidate();
    }
    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);

        c.drawColor(Color.WHITE);
        // The countdown is drawn before the grid, in textPaint. onTouchEvent turns that paint
        // white while a finger is down and back to red on release.
        c.drawText(""+ TouchScreenCheckActivity.mainCountdownSeconds,15,70,textPaint);

        if(numColumns==0 || numRows==0) return;
        int width = getWidth();
        int height = getHeight();
        //mark the touched positions
        for (int i = 0; i < numColumns; i++) {
            for (int k = 0; k < numRows; k++) {
                if (grid[i][k] == 0)
                    c.drawRect(i * cellWidth, k * cellHeight,
                            (i + 1) * cellWidth, (k + 1) * cellHeight,
                            emptyPaint);
                if (grid[i][k] == 1)
                    c.drawRect(i * cellWidth, k * cellHeight,
                            (i + 1) * cellWidth, (k + 1) * cellHeight,
                            markPaint);
            }
        }
        //draw lines
        for (int i = 1; i < numColumns; i++)
            c.drawLine(i * cellWidth, 0, i * cellWidth, height, markPaint);
        for (int k = 1; k < numRows; k++)
            c.drawLine(0, k * cellHeight, width, k * cellHeight, markPaint);

        // The required count is every cell minus the pre-marked ones, which number ceil(columns/2)
        // times ceil(rows/2). For example, 5 columns and 4 rows give 20 - 3*2 = 14.
        if (touchCount >= numColumns * numRows - (
                (numColumns + 1) / 2) * ((numRows + 1) / 2)){
            if(resultIntent!=null){
                resultIntent.putExtra("status", 1);
                _activity.setResult(Activity.RESULT_OK, resultIntent);
                _activity.finish();
            }
        }
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rebuildGrid();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Before the counts are set, numColumns is 0, so the bounds check fails before grid is
        // read.
        int xTap = (int) (e.getX() / cellWidth);
        int yTap = (int) (e.getY() / cellHeight);
        // Only cells still at 0 count. Repeat touches and pre-marked cells don't raise touchCount.
        // Each counted touch restarts the activity's feedback timer.
        if (xTap >= 0 && yTap >= 0 && xTap < numColumns
                && yTap < numRows && grid[xTap][yTap]<1){//otherwise no new touch
            touchCount++;
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    textPaint.setColor(Color.WHITE);
                    grid[xTap][yTap] = 1;
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    textPaint.setColor(Color.WHITE);
                    grid[xTap][yTap] = 1;
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    grid[xTap][yTap] = 1;
                    invalidate();
                    break;
            }
            _activity.restartFeedbackTimer();
        }
        // This runs even when no new cell was hit, so lifting the finger always turns the
        // countdown text red again.
        if(e.getAction()==MotionEvent.ACTION_UP){
            textPaint.setColor(Color.RED);
            invalidate();
        }
        return true;
    }


    /* Setter and getter */
    public void setNumColumns(int numColumns) {
        // Each setter rebuilds at once, but a grid only exists after both counts are non-zero.
        this.numColumns = numColumns;
        rebuildGrid();
    }

    public void setNumRows(int numRows) {
        this.numRows = numRows;
        rebuildGrid();
    }

    public int getNumColumns() {
        return numColumns;
    }

    public int getNumRows() {
        return numRows;
    }
}
