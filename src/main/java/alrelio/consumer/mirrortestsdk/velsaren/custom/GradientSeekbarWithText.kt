/*
 * Combines a GradientSeekbar, inflated from a layout, with a row of "|" markers and a row of
 * description labels, one of each per entry of a string array attribute. It keeps the label under
 * the thumb highlighted. Index and progress are converted both ways, so each index sits at the
 * centre of its equal-width share of the bar. setActiveTextIndex moves the thumb, and
 * onProgressChanged maps the new progress back to an index and restyles that label. Both
 * conversions need at least two descriptions, and the view registers itself as the bar's change
 * listener.
 */
package alrelio.consumer.mirrortestsdk.velsaren.custom

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.TextViewCompat

import app.resources.LayoutIds
import resources.StyleIds
import resources.StyleableIds
import app.resources.ViewIds

import alrelio.base.sdk.util.dpToPx
import alrelio.base.sdk.util.show

import kotlin.math.roundToInt

class GradientSeekbarWithText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), SeekBar.OnSeekBarChangeListener {

    private val seekbar: GradientSeekbar?

    private val descriptions: List<String>?

    private val textContainer: LinearLayoutCompat

    init {
        val styleable =
            context.obtainStyledAttributes(attrs, StyleableIds.styleableGradientSeekbarWithText, 0, 0)

        LayoutInflater.from(context).inflate(LayoutIds.gradientSeekbarWithText, this, true)

        // Nullable because findViewById may return null. Every use is null-safe, and the
        // conversions fall back to a max of 100.
        seekbar = findViewById(ViewIds.gradientSeekbar)
        seekbar?.let { it.setOnSeekBarChangeListener(this) }

        // number of descriptions determines the number of seekbar "indexes".
        // Max progress is such that as if the seekbar "pits" are formed at the middle of descriptions
        descriptions = readDescriptions(styleable)

        textContainer = findViewById(ViewIds.llDescriptions)

        val seekbarTickParent = findViewById<LinearLayoutCompat>(ViewIds.llMarkers)

        val layoutParam =
            LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)

        // This one LayoutParams with weight 1 is passed to every marker and label, so each view
        // gets an equal weighted share of its container.
        layoutParam.topMargin = dpToPx(3f, context)

        // The marker and label containers are only shown when a descriptions array resource is
        // set.
        if (descriptions != null) {
            textContainer.show()
            seekbarTickParent.show()
        }

        // add textviews for pit separators on the seekbar that aren't seekbar progress segments
        descriptions?.forEach { description ->
            val marker = {
                TextView(context).apply {
                    text = "|"
                    textAlignment = TEXT_ALIGNMENT_CENTER
                    orientation = HORIZONTAL
                    TextViewCompat.setTextAppearance(this, StyleIds.seekbarMarker)
                }
            }

            /*  add text views for description marked from the starting of the first progress and ending at the end
              of the last progress */

            val descriptionView = {
                TextView(context).apply {
                    text = description

                    // set marquee effect
                    ellipsize = TextUtils.TruncateAt.MARQUEE
                    // -1 repeats the marquee without limit. The marquee only scrolls on a selected
                    // or focused TextView, which is why isSelected is set below.
                    marqueeRepeatLimit = -1
                    isSingleLine = true
                    maxLines = 1
                    isSelected = true

                    textAlignment = TEXT_ALIGNMENT_CENTER
                    orientation = HORIZONTAL
                    overScrollMode = View.OVER_SCROLL_NEVER

                    setPadding(dpToPx(2f, context), 0, dpToPx(2f, context), 0)
                    TextViewCompat.setTextAppearance(this, StyleIds.seekbarDescription)
                }
            }

                // The marker and the label are added in the same pass, so child i in each
                // container belongs to description i. setDescriptionActive relies on that index
                // match.
                seekbarTickParent.addView(marker(), layoutParam)

                textContainer.addView(descriptionView(), layoutParam)
        }

        // initially active description index
        val activeIndex: Int = styleable.getInteger(StyleableIds.attrActiveIndex, 0)

        // The initial thumb position is only set when there are two or more descriptions, since
        // indexToProgress throws otherwise. An activeIndex outside 0 until size still throws here.
        if ((descriptions?.size ?: 0) >= 2) setActiveTextIndex(activeIndex)

        styleable.recycle()
    }

    private fun indexToProgress(index: Int): Int {

        val progressMax = seekbar?.max ?: 100
        val totalItems = descriptions?.size ?: 0
        // Half a segment. With max 100 and 4 items it is 100 / 8 = 12.
        val middle = (progressMax / (totalItems * 2))

        // Example: with max 100 and 4 items, index 1 gives round(100 / 4) + 12 = 37, and index 3
        // gives 75 + 12 = 87.
        return if (totalItems >= 2 && index in 0 until totalItems) (((index * progressMax.toFloat()) / totalItems).roundToInt() + middle)
        else throw Exception("Index provided cannot be less than total description items or description texts cannot be null")
    }

    private fun progressToIndex(progress: Int): Int {

        val progressMax = (seekbar?.max) ?: 100
        val totalItems = descriptions?.size ?: 0
        val middle = (progressMax / (totalItems * 2))

        return if (totalItems >= 2) {
            return when {
                // Centre offsets are undone and rounded. With max 100 and 4 items the window is
                // 12..88: progress 37 gives (25 * 4) / 100 = 1, and progress 50 gives 1.52, which
                // rounds to 2. Above 88 the last index is used, and below 12 index 0.
                progress in middle until progressMax - middle + 1 -> (((progress - middle).toFloat() * totalItems) / progressMax).roundToInt()
                progress >= middle -> totalItems - 1
                else -> 0
            }
        } else {
            throw Exception("Invalid value provided, totalItems cannot be totalItems >= 2")
        }
    }

    private fun clearDescriptionHighlights() {
        // The loop runs one past the last child. getChildAt returns null there, and the nullable
        // cast with ?. skips it.
        textContainer.let { layout ->
            for (index in 0..layout.childCount) {
                (layout.getChildAt(index) as TextView?)?.apply {
                    this.background = null
                    // Every label is put back to the normal description style before one is
                    // highlighted.
                    TextViewCompat.setTextAppearance(this, StyleIds.seekbarDescription)
                }
            }
        }
    }

    private fun readDescriptions(typedArray: TypedArray): List<String>? {
        val descArrayResId = typedArray.getResourceId(StyleableIds.attrDescriptions, 0)

        return when {
            descArrayResId > 0 -> (context.resources.getStringArray(descArrayResId)).toList()
            else -> null
        }
    }

    private fun setDescriptionActive(index: Int) {
        clearDescriptionHighlights()

        (textContainer?.getChildAt(index) as TextView?).apply {
            // Only the label at the given index gets the active appearance. A missing child is
            // skipped.
            this?.let { TextViewCompat.setTextAppearance(it, StyleIds.seekbarDescriptionActive) }
        }
    }

    fun setActiveTextIndex(position: Int) {
        // If the progress actually changes, SeekBar calls onProgressChanged, which highlights the
        // matching label.
        seekbar?.progress = indexToProgress(position)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The current progress is read from the bar and fromUser is ignored, so programmatic and
        // user moves both restyle the labels.
        seekBar?.let { seek ->
            setDescriptionActive(progressToIndex(seek.progress))
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    companion object
}
