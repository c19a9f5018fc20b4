/*
 * Draws a grid of characters on a black or white background, one character per cell. Callers set
 * the string and text size, the colors, and the column and row counts. Each count setter and every
 * size change recomputes the cell size from the view's pixels and requests a redraw. Drawing reads
 * the string column by column, top to bottom, and records what it drew so getCharsPrinted can
 * return it.
 */
package alrelio.base.sdk.common.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import logging.Logger

@SuppressLint("ViewConstructor")
class RandomDigitsView private constructor(context: Context?, attrs: AttributeSet?) :
    View(context, attrs) {

    /**
     * Rebuilt on every successful draw, so it holds only the characters actually shown.
     */
    private var totalCharsPrinted = ""

    constructor(context: Context) : this(context, null)

    private val textPaint: Paint = Paint()
    private var cellWidth: Int = 0
    private var cellHeight: Int = 0

    private var numRows = 0
    private var numColumns = 0
    private var characterToBePrinted = ""
    private var shouldObjectDScreenBeBlack = true

    init {
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    private fun calculateDimensions() {
        if (numColumns == 0 || numRows == 0) {
            return
        }

        // Integer division leaves leftover pixels unused: 1000 px across 3 columns gives 333 px
        // cells. Before layout, width and height are 0, so the cells stay 0 until onSizeChanged
        // runs this again.
        cellWidth = width / numColumns
        cellHeight = height / numRows

        // Invalidate to redraw the view
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val objectdScreenBackgroundColor = if (shouldObjectDScreenBeBlack) {
            Color.BLACK
        } else {
            Color.WHITE
        }
        canvas.drawColor(objectdScreenBackgroundColor)
        // Drawing stops after the background fill when a count is zero or the string is shorter
        // than columns × rows. For example, 4 columns × 3 rows needs at least 12 characters, and
        // any characters past that are ignored.
        if (numColumns == 0 || numRows == 0 || characterToBePrinted.length < numColumns * numRows) {
            Logger.log("RandomDigitsView: Rows, columns and text mismatch stop drawing...")
            return
        }
        var currTxt = 0
        totalCharsPrinted = ""
        // Columns are the outer loop, so the string fills down each column first: with 3 rows,
        // indexes 0–2 go in column 0 and 3–5 in column 1.
        for (column in 0 until numColumns) {
            for (row in 0 until numRows) {
                val charToPrint = characterToBePrinted[currTxt]
                totalCharsPrinted += charToPrint
                // x starts 15% into the cell and the baseline sits 70% down it.
                canvas.drawText(
                    charToPrint.toString(),
                    (0.15f + column) * cellWidth,
                    (0.70f + row) * cellHeight,
                    textPaint
                )
                currTxt++
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculateDimensions()
    }

    /**
     * Sets the text to the opposite color for contrast. Neither this nor setCharsAndTextSize asks
     * for a redraw, so the change appears only on the next draw.
     */
    fun setBackgroundColor(shouldObjectDScreenBeBlack: Boolean) {
        textPaint.color = if (shouldObjectDScreenBeBlack) {
            Color.WHITE
        } else {
            Color.BLACK
        }
        this.shouldObjectDScreenBeBlack = shouldObjectDScreenBeBlack
    }

    fun setCharsAndTextSize(characterToBePrinted: String, size: Float) {
        this.textPaint.textSize = size
        this.characterToBePrinted = characterToBePrinted
    }

    fun setNumberOfColumns(numColumns: Int) {
        this.numColumns = numColumns
        calculateDimensions()
    }

    fun setNumberOfRows(numRows: Int) {
        this.numRows = numRows
        calculateDimensions()
    }

    /**
     * Empty before the first complete draw.
     */
    fun getCharsPrinted(): String {
        return totalCharsPrinted
    }

}
