/*
 * Fills one list row for a plan sold under review with its brand, product name, a subcategory
 * image loaded through Glide and, for the matching status, a status line. The adapter must call
 * the three-argument bind, because the two-argument one does nothing. The bound plan is kept in a
 * field so that the click handler on the repair holder can pass it, with the extra value, to the
 * item click listener.
 */
package alrelio.android.consumer.home.holders

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.config.getSubcategoryImageUrl
import butterknife.BindView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alrelio.kaspersky.welratia.R
import list.holder.BindableViewHolder
import list.holder.ItemClickListener
import alrelio.android.consumer.android.AlrelioApp
import alrelio.android.consumer.data.models.SoldPlanUnderReview
import alrelio.base.sdk.util.WordUtils

class VH_PlanReview(view: View, private val onPositionClickListener: ItemClickListener, private val glide: RequestManager)
    : BindableViewHolder<Any>(view, onPositionClickListener) {

    /**
     * Kept for resolving string resources during bind.
     */
    private val context: Context = view.context

    @BindView(R.id.llTrackHeader)                 lateinit var llTrackHeader              : LinearLayout
    @BindView(R.id.tvTrackBrand)                  lateinit var tvTrackBrand               : TextView
    @BindView(R.id.tvTrackProductName)            lateinit var tvTrackProductName         : TextView
    @BindView(R.id.ivTrackImage)                  lateinit var ivTrackImage               : ImageView
    @BindView(R.id.rlTrackRepairHolder)           lateinit var rlTrackRepairHolder        : RelativeLayout
    @BindView(R.id.llTrackFooter)                 lateinit var llTrackFooter              : LinearLayout
    @BindView(R.id.tvTrackStatusDetail)           lateinit var tvTrackStatusDetail        : TextView

    private var soldPlan: SoldPlanUnderReview? = null

    override fun bind(item: Any?, position: Int) {

    }

    override fun bind(item: Any?, position: Int, extra: Int) {
        super.bind(item, position, extra)
        // The cast throws if the item is null or of another type.
        soldPlan = item as SoldPlanUnderReview

        // A ConsumerProductID of 0 ends binding before any view is written, so the row keeps its
        // earlier content and no click listener is set.
        if(soldPlan?.ConsumerProductID == 0) return

        // Only status 13 writes the status line. The plan name fills the format placeholder, and
        // the result is parsed as HTML so markup in the resource is rendered.
        if(soldPlan?.Status == 13)
            tvTrackStatusDetail.text =
                    WordUtils.fromHtml(
                            String.format(
                                    context.getString(R.string.plan_is_currently_under_review), soldPlan?.PlanName
                            )
                    )

        // The product name is written only when present and is capped at one line.
        if(!soldPlan?.ProductName.isNullOrEmpty()) {
            tvTrackProductName.text = soldPlan?.ProductName
            tvTrackProductName.maxLines = 1
        }

        tvTrackBrand.text = soldPlan?.BrandName

        // This is reset on every bind so the placeholder and error drawables keep their own size.
        // A successful load switches it to FIT_CENTER in onResourceReady.
        ivTrackImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
        var imageUrl: String? = null

        // A null subcategory ID leaves imageUrl null, which takes the clear branch below.
        soldPlan?.ProductSubCategoryID?.let {
            imageUrl = getSubcategoryImageUrl(it.toInt())
        }

        // No load starts without a URL, and the image view's earlier drawable is cleared.
        if(!imageUrl.isNullOrEmpty())
            imageUrl?.let { url ->
                glide.load(url)
                        .placeholder(R.drawable.loading_animation)
                        .error(R.drawable.bg_border_dark_gray)
                        .listener(object : RequestListener<Drawable> {
                            // Returning false lets Glide still show the error drawable; the
                            // exception, which may be null, is only logged.
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                AlrelioApp.logException(e)
                                return false
                            }

                            // Returning false lets Glide set the drawable itself; this callback
                            // only changes the scaling.
                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                ivTrackImage.scaleType = ImageView.ScaleType.FIT_CENTER
                                return false
                            }

                        })
                        .into(ivTrackImage)
            }
        else
            glide.clear(ivTrackImage)

        // The lambda reads the soldPlan field at click time, so it passes the plan from the latest
        // bind that reached this line.
        rlTrackRepairHolder.setOnClickListener { onPositionClickListener.onItemClick(it, soldPlan, extra) }
    }

    companion object
}
