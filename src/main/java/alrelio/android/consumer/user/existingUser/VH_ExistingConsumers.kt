package alrelio.android.consumer.user.existingUser

import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.alrelio.kaspersky.welratia.R

import alrelio.consumer.models.user.ExistingContact

import list.holder.BindableViewHolder

/**
 * Row holder that binds its views with ButterKnife on creation and fills them in bind, showing a
 * mobile number with an optional country code, or else an email.
 */
class VH_ExistingConsumers(private val view: View) :
    BindableViewHolder<ExistingContact>(view) {

    companion object

    @BindView(R.id.item_existing_consumer_tv_phone_email)
    lateinit var tvCheckedPhoneEmail: CheckedTextView

    @BindView(R.id.tvCountryCode)
    lateinit var tvCountryCode: TextView

    init {
        ButterKnife.bind(this, view)
    }

    /**
     * Views are reset first because holders are reused. A mobile number overwrites an email. A
     * country code shows only when present, with "+" added if missing: "91" becomes "+91", and
     * "+44" stays as it is.
     */
    override fun bind(item: ExistingContact?, position: Int) {
        if(item!=null){
            tvCountryCode.visibility = View.GONE
            tvCountryCode.text = ""
            tvCheckedPhoneEmail.text = ""
            if(!item.emailID.isNullOrEmpty()){
                tvCountryCode.visibility = View.GONE
                tvCheckedPhoneEmail.text = item.emailID
            }
            if(!item.phoneCode.isNullOrEmpty()){
                tvCountryCode.visibility = View.VISIBLE
                tvCountryCode.text = if(item.phoneCode?.startsWith("+",true)==false)"+"+item.phoneCode else item.phoneCode
            }
            if(!item.mobileNo.isNullOrEmpty()){
                tvCheckedPhoneEmail.text = item.mobileNo
            }
        }
    }

}
