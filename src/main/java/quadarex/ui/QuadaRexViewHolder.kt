/*
 * Binds one QuadaRexResult to a card with two images: the left shows a status drawable picked by
 * whether the result's image was accepted, and the right shows the captured file over a status
 * background. When a RequestManager is given, both images load through Glide with an error
 * fallback; without one, the drawable and a decoded bitmap are set directly. With a null context
 * bind returns without touching the views.
 */
package quadarex.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.binding.CardImageBinding
import app.resources.ColorResources
import app.resources.DrawableResources
import app.resources.LayoutIds
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder
import alrelio.consumer.mirrortestsdk.velsaren.models.ClassifyImage
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexResult

class QuadaRexViewHolder<C : CardImageBinding?>(
    binding: C,
    context: Context?,
    glide: RequestManager?
) :
    AbstractBetterViewHolder<QuadaRexResult?, C>(binding) {
    private val context: Context?
    private val glide: RequestManager?

    init {
        this.context = context
        this.glide = glide
    }

    override fun bind(data: QuadaRexResult?, position: Int) {
        if (context == null) {
            return
        }
        val classifyImage: ClassifyImage? = data?.classifyImage
        // A missing classifyImage and a null or false imageAccepted all count as not accepted.
        val good: Boolean = classifyImage != null && classifyImage.imageAccepted == true
        val errorDrawable: Drawable? = ContextCompat.getDrawable(
            context,
            if (good) DrawableResources.m else DrawableResources.l
        )
        if (glide == null) {
            binding?.leftImage?.setImageDrawable(errorDrawable)
        } else {
            // The drawable resolved above is loaded through Glide, with DrawableResources.m as the
            // error image whichever status was chosen.
            val builder: RequestBuilder<Drawable>? =
                glide.load(errorDrawable)?.error(DrawableResources.m)
            builder?.into(binding!!.leftImage)
        }

        if (good) {
            binding?.rightImage?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    ColorResources.c
                )
            )
        } else {
            binding?.rightImage?.setBackground(
                ContextCompat.getDrawable(
                    context,
                    DrawableResources.k
                )
            )
        }

        // Without a file name the right image keeps only its status background;
        // BitmapFactory.decodeFile returns null for an unreadable path, which leaves the image
        // cleared.
        if (data?.fileName != null) {
            if (binding != null) {
                if (glide == null) {
                    binding?.rightImage?.setImageBitmap(
                        BitmapFactory.decodeFile(
                            data.fileName
                        )
                    )
                } else {
                    val builder: RequestBuilder<Drawable>? =
                        glide.load(data.fileName)?.error(DrawableResources.g)
                    builder?.into(binding!!.rightImage)
                }
            }
        }
    }

    companion object {
        private val layoutId: Int = LayoutIds.serv_item_display_device_sides

        fun getLayoutId(): Int {
            return layoutId
        }
    }
}
