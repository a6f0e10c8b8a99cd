/*
 * A subscription purchase screen. It copies the referrer, the extra map and a default product id
 * from the launching intent into BillingViewModel, and shows a non-scrolling product list that the
 * view model's LiveData fills. A tap on buy starts the purchase. The outcome arrives later as a
 * NonConsumablePurchaseEvent over EventBus, so the activity registers in onCreate and unregisters
 * in onDestroy. Only events whose groupId is "group2" are handled: success retries the repository
 * bills, shows a result dialog and a toast, and failure shows a toast unless the user cancelled.
 */
package com.telmezo.android.renvolix.section.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.databinding.ActivitySharedBillingBinding
import com.telmezo.android.renvolix.section.billing.adapter.BillingProductAdapter
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.launchScoped
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.VipPopupDialog
import app.eventbus.EventBusHelper
import app.event.NonConsumablePurchaseEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SharedBillingActivity : KaraActivity<ActivitySharedBillingBinding>() {
    private var adapter: BillingProductAdapter? = null
    private val billingViewModel by viewModels<BillingViewModel>()

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Intent values are read only on first creation. When the activity is recreated with saved
        // state, the view model's current values are used instead.
        if (savedInstanceState == null) {
            billingViewModel.refer = intent?.getStringExtra(REFER)
            // The as? cast gives null when the extra is missing or is not a HashMap, so extra
            // stays nullable everywhere it is read.
            @Suppress("UNCHECKED_CAST")
            billingViewModel.extra = (intent?.getSerializableExtra(EXTRA) as? HashMap<String, String>?)
            billingViewModel.defaultSelectId = intent?.getStringExtra(INTENT_DEFAULT_SELECT_ID)
        }
        // initView must run before initObserver, because the observer calls adapter?.refreshData,
        // and a null adapter would skip the update without any error.
        initView()
        initData()
        initObserver()
        EventBusHelper.register(this)
        AppLog.logEvent("vip_public", "show", billingViewModel.extra)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseEvent(event: NonConsumablePurchaseEvent) {

        // Events for any other group are ignored entirely, including leaving the loading dialog
        // open.
        if (event.nonConsumable?.groupId == "group2") {
            LoadingDialog.dismissDialog()
            if (event.isSuccess) {
                handleSubsSuccess(event)
            } else {
                handleSubsFailed(event)
            }
        }
    }

    private fun handleSubsFailed(event: NonConsumablePurchaseEvent) {
        var error = event.exception?.errorMessage
        val code = event.exception?.errorCode
        // Only SERVICE_DISCONNECTED keeps the billing library's own message. Every other code,
        // including a null code when no exception is attached, is replaced by the generic
        // common_error text.
        if (code != BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
            error = getString(R.string.common_error)
        }
        // For example, USER_CANCELED passes the check above but ends here, so no toast is shown.
        if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            // User pressed back or canceled a dialog, do nothing
        } else {
            toastMessageDefault(this, error)
        }

    }

    private fun handleSubsSuccess(event: NonConsumablePurchaseEvent) {
        val repo = BillingManager2.billingRepository
        // Nothing happens if the repository is null; the result dialog and toast are still shown.
        repo?.localDbAndGoogleBillsRetry(false)
        VipPopupDialog(this).showPaymentResult(event.response)
        toastResourceDefault(this, R.string.congratulation_upgrade_success)
    }

    private fun initData() {
        // This is the same retry as after a successful purchase, but it also passes the "act"
        // value from extra, which is null when extra or the key is absent.
        BillingManager2.billingRepository?.localDbAndGoogleBillsRetry(false, (billingViewModel.extra?.get("act")))
    }


    private fun initObserver() {
        //data update
        billingViewModel.sharedSubsProductDetailListLiveData.observe(this) {
            // A null or empty list is ignored, so the adapter keeps showing the products it
            // already had.
            if (!it.isNullOrEmpty()) {
                adapter?.refreshData(it)
            }
        }
    }


    private fun initView() {
        mViewBinding.sharedBillingInstructionContent.movementMethod = ScrollingMovementMethod.getInstance()
        mViewBinding.btnBack.setOnClickListener {
            finish()
        }
        mViewBinding.sharedBillingRecycler.run {
            val items = ArrayList<BillingProduct>()
            // The subclass keeps the adapter's own selection handling through super and then
            // reports the chosen id to the view model.
            val adapter = object : BillingProductAdapter(items) {
                override fun onProductSelected(item: BillingProduct?) {
                    super.onProductSelected(item)
                    billingViewModel.reportProductSelected(item?.id)
                }
            }
            adapter.defaultSelectId = billingViewModel.defaultSelectId
            billingViewModel.extra?.let {
                adapter.extra.putAll(it)
            }
            // The local val shadows the field. Assigning the field lets the observer and the buy
            // button reach the adapter, while the next line attaches it to the RecyclerView.
            this@SharedBillingActivity.adapter = adapter
            this.adapter = adapter
            // product list is laid out in full, the list itself does not scroll
            layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }

        mViewBinding.sharedBillingBuy.setOnClickListener {
            // A guest is sent to LoginActivity with forced anonymous login and the referrer data,
            // and no purchase starts.
            if (!AccountManager.isLoggedIn()) {
                LoginActivity.start(this,
                        billingViewModel.refer, billingViewModel.extra, forceAnonymousLogin = true)
                return@setOnClickListener
            }
            // If no product is selected, the tap does nothing.
            adapter?.selectedProduct?.let { sku ->
                when (sku.type) {
                    // Only products of type 0 are bought here; any other type falls through to
                    // Unit and does nothing.
                    0 -> {
                        lifecycleScope.launchScoped {
                            // The purchase is logged with code 3 and a copy of extra only when
                            // makeSubsPurchase returns true. The loading dialog then stays up
                            // until the EventBus result dismisses it. The click is recorded either
                            // way, as "click_price_" followed by sku.id.
                            if (billingViewModel.makeSubsPurchase(this@SharedBillingActivity, sku, AccountManager.isIdentityVerified())) {
                                BillingManager2.logPurchase(3, billingViewModel.refer, HashMap<String, String>()
                                    .apply {
                                        billingViewModel.extra?.let {
                                            putAll(it)
                                        }
                                    })
                                LoadingDialog.showSafely(this@SharedBillingActivity)
                            }
                            AppLog.recordEvent("vip_public", "click_price_${sku.id}", "${sku.id}", billingViewModel.extra)
                        }
                    }

                    else -> Unit
                }

            }


        }
    }

    override fun bindingView(): ActivitySharedBillingBinding {
        return ActivitySharedBillingBinding.inflate(layoutInflater)
    }



    companion object {
        private const val REFER = "REFER"
        private const val EXTRA = "EXTRA"
        private const val INTENT_DEFAULT_SELECT_ID = "default_select_id"

        /**
         * Every parameter is optional. Null values are still put as extras, and page_desc is added
         * only when it is given.
         */
        fun start(ctx: Context, defaultSelectId: String? = null, refer : String? = null, extra: HashMap<String, String>? = null, pageDesc: String? = null) {
            val intent = Intent(ctx, SharedBillingActivity::class.java).apply {
                // The page the store is opened from (e.g. "vip_recharge_page").
                pageDesc?.let { putExtra("page_desc", it) }
                putExtra(REFER, refer)
                putExtra(EXTRA, extra)
                putExtra(INTENT_DEFAULT_SELECT_ID, defaultSelectId)
                // Starting an activity from a non-Activity context, such as an application
                // context, requires FLAG_ACTIVITY_NEW_TASK.
                if (ctx !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }

            ctx.startActivity(intent)
        }

    }
}
