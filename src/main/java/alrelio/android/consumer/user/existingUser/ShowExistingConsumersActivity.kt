/*
 * Lets a user pick one of the contacts passed in through the intent, then either request an OTP
 * for it or go on to create a consumer. readExtras must fill the fields before initView builds the
 * list and appends the "can't find" rows. Checking a row stores it in selectedContact, which
 * btnConfirm and onBackPressed hand to the injected presenter. The presenter answers through the
 * VerifyOtpView callbacks, which open the OTP, profile or home screen.
 */
package alrelio.android.consumer.user.existingUser

import android.content.Context
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import adapters.RecyclerAdapter
import adapters.RecyclerAdapterBuilder

import com.alrelio.kaspersky.welratia.R

import resources.DrawableUtils

import app.otp.VerifyOtpPresenter
import app.otp.VerifyOtpView

import java.util.ArrayList

import app.di3.ActivityInjector

import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.data.models.Consumer
import alrelio.android.consumer.data.models.ConsumerAuth
import alrelio.android.consumer.home.HomeActivity
import alrelio.android.consumer.user.loginOTP.OTPActivity
import alrelio.android.consumer.user.profile.general.EditProfileActivity
import alrelio.consumer.models.user.ExistingContact

import list.holder.BindableViewHolder

import mvp.BaseView

class ShowExistingConsumersActivity : BaseActivity(),
    VerifyOtpView{


    @BindView(R.id.tvDescExistingConsumers)
    lateinit var tvDescConsumerAccount: TextView

    @BindView(R.id.btnConfirm)
    lateinit var btnConfirm: Button

    @BindView(R.id.tvHeaderExistingConsumers)
    lateinit var tvConsumerExistsTitle: TextView


    @BindView(R.id.rvExistingConsumers)
    lateinit var rvExistingContList: RecyclerView

    /**
     * Set through injectDependencies; being lateinit, any use before that throws.
     */
    lateinit var presenter: VerifyOtpPresenter

    private var adapter : RecyclerAdapter<ExistingContact>? = null

    companion object Factory {
        /**
         * The extra keys must match the ones readExtras reads back.
         */
        fun createIntent(context: Context, existingContact: ArrayList<ExistingContact>, auth:ConsumerAuth?): Intent {
            val intent = Intent(context, ShowExistingConsumersActivity::class.java)
            intent.putExtra("linkedConsumers", existingContact)
            intent.putExtra("consumerAuth",auth)
            return intent
        }
    }

    private var existingContacts: ArrayList<ExistingContact>? = null
    private var consumerAuth: ConsumerAuth?=null
    /**
     * Last row reported by onContactChecked; it stays null until a row is checked and is passed on
     * as is.
     */
    private var selectedContact: ExistingContact? = null

    @OnClick(R.id.btnConfirm)
    fun btnConfirm(){
        // Fallback rows hold the "can't find" text instead of a real number or email, so choosing
        // one skips the OTP and goes straight to consumer creation. With nothing selected, both
        // comparisons are false and submitContact ignores the null.
        if(selectedContact?.mobileNo==getString(R.string.cant_find_mob_num) ||
                selectedContact?.emailID==getString(R.string.cant_find_email_add) ){
            presenter.verifyTokenAndCreateConsumer(selectedContact, appState)
        } else {
            submitContact(selectedContact)
        }

    }

    // Appends a "can't find" entry of the same kind as the listed contacts
    private fun addFallbackContacts(){
        // Only the first contact decides which kind is listed; if it has both a mobile number and
        // an email, both fallback rows are added. An empty or null list gets neither.
        if(existingContacts?.firstOrNull()?.mobileNo?.isNotEmpty()==true){
            existingContacts?.add(ExistingContact("",getString(R.string.cant_find_mob_num),"","",""))
        }
        if(existingContacts?.firstOrNull()?.emailID?.isNotEmpty()==true){
            existingContacts?.add(ExistingContact("","",getString(R.string.cant_find_email_add),"",""))
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_consumer_exists)
        // Order matters: initView reads existingContacts for both the description and the list.
        readExtras()
        initView()
    }

    fun initView(){
        showMessage("",R.color.white,R.color.white,R.drawable.ic_back_cross)
        val upArrow = DrawableUtils.getDrawable(this, R.drawable.ic_back_cross)
        // mutate keeps the tint off other users of the same drawable; BlendModeColorFilter needs
        // API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            upArrow?.mutate()
                ?.colorFilter = BlendModeColorFilter(ContextCompat.getColor(context, R.color.general_text), BlendMode.SRC_IN)
        } else {
            upArrow?.mutate()
                ?.setColorFilter(ContextCompat.getColor(context, R.color.general_text), PorterDuff.Mode.SRC_IN)
        }
        supportActionBar?.setHomeAsUpIndicator(upArrow)



        // A non-blank mobile number on the first contact picks the number wording; anything else,
        // including an empty list, picks the email wording.
        tvDescConsumerAccount.text = String.format(
            context.getString(
                R.string.existing_cont_desc),
            if(!existingContacts?.firstOrNull()?.mobileNo.isNullOrBlank())
                    getString(R.string.numbers)
                else getString(R.string.emailids),
            if(!existingContacts?.firstOrNull()?.mobileNo.isNullOrBlank())
                getString(R.string.number)
                else getString(R.string.emailid)
        )

        // setItemChecked casts holders to VH_ExistingConsumers, which holds only because
        // createViewHolder builds them.
        adapter = RecyclerAdapterBuilder<ExistingContact>(
            context, ExistingContact::class.java,
            R.layout.item_existing_consumer,
            ::createViewHolder
        ).setClickable(false)
            .setCheckable(true).setSelectable(true)
            .setSelectionMode(RecyclerAdapter.SELECT_ON_CLICK)
            .setCheckedStateBinder(::setItemChecked)
            .setOnItemCheckedListener(::onContactChecked)
            .build() as RecyclerAdapter<ExistingContact>
        rvExistingContList.layoutManager = LinearLayoutManager(context)
        rvExistingContList.adapter = adapter
        // Appended before publishing, so the fallback rows appear last.
        addFallbackContacts()
        adapter!!.publishItems(existingContacts)

    }



    override fun injectDependencies(activityInjector: ActivityInjector?) {
        activityInjector?.injectShowExistingConsumersActivity(this)
    }

    private fun createViewHolder(view: View): VH_ExistingConsumers {
        return VH_ExistingConsumers(view)
    }

    private fun setItemChecked(holder: BindableViewHolder<ExistingContact>, checked: Boolean) {
        (holder as VH_ExistingConsumers).tvCheckedPhoneEmail?.setChecked(checked)
    }

    /**
     * This also runs on uncheck: selectedContact still takes the unchecked item, and only the
     * button is disabled.
     */
    private fun onContactChecked(position: Int, item: Any?, isChecked: Boolean) {
        this.selectedContact = item as ExistingContact
        btnConfirm.isEnabled = isChecked
    }

    override fun createNetworkComponent(): BaseView {
        return this
    }

    override fun showProgress() {
        showLoadingDialog(getString(R.string.processing), false)
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    override fun showToastMessage(message: String?, isLong: Boolean) {
        alrelioToast(message, Toast.LENGTH_SHORT, isLong)
    }

    /**
     * Back does not close the screen; it passes the current selection, possibly null, to the
     * presenter.
     */
    override fun onBackPressed() {
        presenter.verifyTokenAndCreateConsumer(selectedContact, appState)
    }



    override fun onOtpSent() {
        startActivity(OTPActivity.createIntent(context,selectedContact))
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }


    override fun onProfileLoaded(consumerAuth: ConsumerAuth, consumer: Consumer) {
        // New consumers go to profile editing with this intent's data forwarded; others go home.
        // Both paths clear the task and finish, so back cannot return here.
        if (consumerAuth.isNew == true) {
            val intent = Intent(context, EditProfileActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("Consumer", consumer)
            intent.putExtra("FROM", 3)
            intent.putExtra("IsNew", true)
            intent.data = (getIntent().data)
            startActivity(intent)
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
            finish()
        } else {
            val intent: Intent = HomeActivity.createIntent(context)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            overridePendingTransition(R.anim.fadein, R.anim.stay)
            finish()
        }
    }

    private fun submitContact(existingPhoneEmail: ExistingContact?) {
        if (existingPhoneEmail != null) {
            presenter.requestOtp(existingPhoneEmail)
        }
    }

    fun readExtras() {
        val intent = intent
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                // The class-typed getters need API 33. If the intent or extras are missing, both
                // fields stay null.
                existingContacts = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    extras.getParcelableArrayList("linkedConsumers",ExistingContact::class.java)
                }else {
                    extras.getParcelableArrayList("linkedConsumers")
                }
                consumerAuth = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    extras.getParcelable("consumerAuth",ConsumerAuth::class.java)
                }else {
                    extras.getParcelable("consumerAuth")
                }
            }
        }
    }

}
