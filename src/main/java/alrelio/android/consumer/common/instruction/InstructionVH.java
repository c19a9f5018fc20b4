/*
 * Draws one instruction row: the text parsed as HTML, an optional image loaded through Glide, and
 * a divider below every row but the last. InstructionAdapter calls the three-argument bind; the
 * two-argument bind does nothing. The image starts as CENTER_INSIDE for the placeholder and error
 * drawables, and switches to FIT_CENTER only once a real image has loaded.
 */
package alrelio.android.consumer.common.instruction;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.GlideException;
import com.alrelio.kaspersky.welratia.R;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import list.holder.BindableViewHolder;
import list.holder.ViewItemClickListener;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.base.sdk.util.Optional;
import alrelio.base.sdk.util.WordUtils;

import com.bumptech.glide.load.DataSource;

public class InstructionVH extends BindableViewHolder<Instruction> {
    @BindView(R.id.ivInstruction)
    ImageView ivInstruction;
    @BindView(R.id.tvInstruction)
    TextView tvInstruction;
    @BindView(R.id.vDivider)
    View vDivider;

    private ViewItemClickListener listener;

    private RequestManager glideManager;

    protected InstructionVH(View itemView, ViewItemClickListener listener,
                            RequestManager glideManager) {
        super(itemView, listener);
        this.listener = listener;
        this.glideManager = glideManager;
    }

    /**
     * Has an empty body; only the three-argument bind fills the row.
     */
    @Override
    public void bind(Instruction model, int adapterPos) {

    }

    @Override
    public void bind(Instruction model, int adapterSize, int adapterPos) {
        // super.bind runs first, before this row's views are filled.
        super.bind(model, adapterSize, adapterPos);
        tvInstruction.setText(WordUtils.fromHtml(model.getText()));
        // Reset on every bind because rows are recycled, and an earlier successful load may have
        // left FIT_CENTER.
        ivInstruction.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // A null or blank URL skips loading and clears any image left from a recycled row.
        String url = Optional.orElse(model.getImageUrl(), "").get().trim();
        if (!TextUtils.isEmpty(url)) {
            glideManager.load(model.getImageUrl())
                    .placeholder(R.drawable.loading_animation)
                    .error(R.drawable.bg_border_dark_gray)
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                    Target<Drawable> target, boolean
                                                            isFirstResource) {
                            // Logs the failure. Returning false lets Glide still show the error
                            // drawable.
                            AlrelioApp.logException(e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource
                                                               dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the drawable on the view itself.
                            ivInstruction.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            return false;
                        }
                    })
                    .into(ivInstruction);
        } else {
            glideManager.clear(ivInstruction);
        }
        // Hides the divider only on the last row. With size 3, position 2 hides it while positions
        // 0 and 1 show it.
        vDivider.setVisibility(adapterPos == adapterSize - 1 ? View.GONE : View.VISIBLE);
    }
}
