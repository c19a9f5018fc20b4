/*
 * Shows a review screen for a chosen plan and the consumer's device before the plan is activated.
 * onCreate sets the layout and toolbar, then reads the plan group, product and screen tag from the
 * intent that createIntent builds, and fills the text views from them. The confirm button logs an
 * analytics event and hands the product, plan group and purchase data to a PlanActivationHandler,
 * with this activity as its ActivationListener.
 */
package alrelio.android.consumer.insurance.planActivation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.di3.ActivityInjector
import app.plan.ActivationListener
import app.plan.PlanActivationHandler
import butterknife.BindView
import butterknife.OnClick
import com.alrelio.kaspersky.welratia.R
import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.insurance.models.PlanGroup
import mvp.BaseView

class PlanActivationReviewActivity : BaseActivity(), ActivationListener {

    @BindView(R.id.tvPlanName)
    lateinit var tvPlanName: TextView

    @BindView(R.id.tvImeiOrSerial)
    lateinit var tvImeiOrSerial: TextView

    @BindView(R.id.tvCategory)
    lateinit var tvCategory: TextView

    @BindView(R.id.tvBrand)
    lateinit var tvBrand: TextView

    @BindView(R.id.tvDeviceModel)
    lateinit var tvDeviceModel: TextView

    @BindView(R.id.tvVariant)
    lateinit var tvVariant: TextView

    @BindView(R.id.tvVariantHeader)
    lateinit var tvVariantHeader: TextView

    @BindView(R.id.btnConfirmRequest)
    lateinit var btnConfirmRequest: Button
    @BindView(R.id.llLoading)
    lateinit var llLoading: LinearLayout

    /**
     * Filled from the intent extras in onCreate, and left null if an extra is missing;
     * populateReviewFields then leaves the views empty.
     */
    private var planGroup: PlanGroup? = null
    private var consumerProduct: ConsumerProduct? = null
    /**
     * Starts at 0, but loadIntentExtras sets it to null when the intent has no extras; proceedNext
     * turns null back into 0.
     */
    private var screenTag:Int?=0


    private fun loadIntentExtras() {
        // On API 33 and newer the typed getParcelable overload is used, and older releases use the
        // deprecated untyped one. The keys match those that createIntent writes.
        planGroup = intent.extras?.let { bundle ->
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("PlanDetails", PlanGroup::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("PlanDetails")
            }
        }
        consumerProduct = intent.extras?.let { bundle ->
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("ConsumerProduct", ConsumerProduct::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("ConsumerProduct")
            }
        }
        screenTag = intent.extras?.getInt("screenTag")
    }

    private fun populateReviewFields() {
        // The screen needs both the plan group and the product; if either is missing, nothing is
        // filled in.
        val pg = planGroup ?: return
        val product = consumerProduct ?: return
        val plan = pg.planObject?.get(0)
        tvPlanName.text = plan?.planName
        tvImeiOrSerial.text = product.productUniqueID
        tvCategory.text = product.productSubcategoryName
        tvBrand.text = product.brandName
        tvDeviceModel.text = product.product?.productName

        // The variant reads "ram, storage", so values 4GB and 64GB give "4GB, 64GB". If either
        // value is null, the row and its header are hidden.
        if (product.ram != null && product.storageCapacity != null) {
            val variantString = StringBuilder().append(product.ram).append(", ")
                .append(product.storageCapacity)
                .toString()
            tvVariant.text = variantString
        } else {
            tvVariantHeader.visibility = View.GONE
            tvVariant.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_activation_review)
        showMessage(
                activityContext.getString(R.string.review_detail_header),
                R.color.toolbar_text ,
                R.color.toolbar,
                R.drawable.ic_back
        )
        // loadIntentExtras must run before populateReviewFields, which reads the fields it sets.
        if (intent != null) {
            loadIntentExtras()
        }
        populateReviewFields()
    }

    @OnClick(R.id.btnConfirmRequest)
    fun proceedNext() {
        val product = consumerProduct
        val params = Bundle().apply {
            putString("patient_device_model", product?.modelNo)
            putString("patient_device_product_name", product?.product?.productName)
        }
        Analytics.logEvent("plan_review_continue_button_click", params)
        // The handler takes a list, so the single plan group is wrapped in one. The list stays
        // empty if no group was passed.
        val list: ArrayList<PlanGroup> = arrayListOf()
        planGroup?.let { list.add(it) }
        // A missing purchase cost defaults to 0.0 and a missing screen tag to 0. The product and
        // purchase date may be passed as null.
        val planActivationHandler = PlanActivationHandler(
                product,
                activityContext as BaseActivity,
                list,
                product?.dateOfPurchase,
                product?.productPurchaseCost ?: 0.0,
                screenTag ?: 0,
                this
        )
        planActivationHandler.proceedActivation()
    }


    override fun createNetworkComponent(): BaseView?  = null

    override fun injectDependencies(activityInjector: ActivityInjector?) {
        activityInjector?.injectPlanActivationReviewActivity(this)
    }

    override fun onResult(eventName: String?, data: java.util.HashMap<String, Any?>?) {

    }

    companion object{
        /**
         * Builds the intent that loadIntentExtras reads, so the extra keys in both places must
         * stay identical.
         */
        @JvmStatic
        fun createIntent(context:Context, planGroup: PlanGroup?, consumerProduct: ConsumerProduct, screenTag: Int) : Intent{
            val intent = Intent(context, PlanActivationReviewActivity::class.java).apply {
                putExtra("PlanDetails", planGroup)
                putExtra("ConsumerProduct", consumerProduct)
                putExtra("screenTag", screenTag)
            }
            return intent
        }
    }
}
