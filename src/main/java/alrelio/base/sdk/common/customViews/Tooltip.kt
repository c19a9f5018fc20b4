/*
 * Shows a message popup centered in the anchor's window, with a close button. show and dismiss
 * post their work to the anchor, so it runs on the thread that owns the anchor's view. Each show
 * inflates a fresh layout with the message on a rounded background in the given color. One lazily
 * created PopupWindow is reused for every show.
 */
package alrelio.base.sdk.common.customViews

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.alrelio.kaspersky.welratia.R

class Tooltip(private val anchor: View, private val message: String, private val color: Int) {

    private val context = anchor.context

    /**
     * Full width and content height, created on first use and then reused.
     */
    private val popup: PopupWindow by lazy {
        PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun preparePopup() {
        val view = LayoutInflater.from(context).inflate(R.layout.tooltip_view, null)
        view.run {
            val textView = findViewById<TextView>(R.id.tooltipText)
            textView.background = RoundedRectDrawable(color)
            textView.text = message
            popup.contentView = view
            popup.isOutsideTouchable = true
            popup.contentView = view
            // The close button goes through dismiss, so the popup is also closed by a post to the
            // anchor.
            findViewById<View>(R.id.tooltipClose).setOnClickListener {
                dismiss()
            }
        }
    }

    fun show() {
        anchor.post {
            preparePopup()
            popup.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        }
    }

    fun dismiss() {
        anchor.post { popup.dismiss() }
    }

}
