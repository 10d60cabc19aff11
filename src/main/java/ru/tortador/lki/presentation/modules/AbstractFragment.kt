/*
 * Base fragment that routes shared UI work through its host activity: once the view exists it runs
 * the subclass's init() and reports screenName to analytics. Loader and error snackbar calls go to
 * the host when it is an AbstractActivity and are dropped otherwise. The fragment holds at most
 * one two-button dialog and one avatar dialog at a time. It dismisses both in onPause and drops
 * them in onDestroyView, along with cancelling any animators that subclasses registered in
 * animations. Info dialogs are not tracked, so these lifecycle callbacks leave them alone. A
 * debounced click extension shares one timestamp across every view of the fragment.
 */
package ru.tortador.lki.presentation.modules

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.WindowInsets
import android.view.WindowMetrics
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import org.koin.android.ext.android.getKoinScope

import ru.tortador.lki.R
import ru.tortador.lki.presentation.modules.login.LoginActivity
import ru.tortador.lki.presentation.modules.main.MainActivity
import ru.tortador.lki.presentation.modules.more.IconTextView
import ru.tortador.lki.presentation.modules.more.profile.dialogs.AvatarDialogFragment
import ru.tortador.lki.presentation.modules.more.profile.dialogs.OnChangeAvatarListener
import ru.tortador.lki.util.analytics.BrokerAnalytics
import ru.tortador.lki.util.preferences.BrokerPreferences

abstract class AbstractFragment : Fragment() {

    /**
     * The single tracked two-button dialog, replaced on each createTwoButtonDialog call and read
     * again by its button listeners when they fire.
     */
    private var dialog: AlertDialog? = null
    private var avatarDialog: AvatarDialogFragment? = null
    /**
     * Elapsed-realtime time of the last accepted click, shared by every view using
     * onClickListenerBroker, so a tap on one view also blocks taps on the others for the debounce
     * window.
     */
    private var lastMainClickTime: Long = 0L

    /**
     * These casts throw ClassCastException when the host is a different activity type, and
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    protected fun abstractActivity(): AbstractActivity {
        return requireActivity() as AbstractActivity
    }

    protected fun mainActivity(): MainActivity {
        return requireActivity() as MainActivity
    }

    protected fun loginActivity(): LoginActivity {
        return requireActivity() as LoginActivity
    }

    protected fun analytics(): BrokerAnalytics = abstractActivity().analytics

    /**
     * Subclasses add running animators here so that onDestroyView can cancel them along with the
     * view they target.
     */
    val animations: MutableList<ViewPropertyAnimator> = mutableListOf()
    /**
     * Resolved from the fragment's Koin scope on first access, so it must not be read before the
     * fragment is attached.
     */
    protected val preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<BrokerPreferences>()
    }

    protected abstract val screenName: String

    protected abstract fun init()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init() runs before the screen view is sent, so subclass setup always sees a created
        // view.
        init()
        analytics().sendScreenView(screenName)
    }

    override fun onPause() {
        // Dismissing here keeps dialogs from outliving the visible screen; the fields stay set
        // until onDestroyView.
        dialog?.dismiss()
        avatarDialog?.dismiss()
        super.onPause()
    }

    override fun onDestroyView() {
        // Animators are cancelled and the list is emptied, so a recreated view starts with no
        // stale entries.
        animations.forEach { it.cancel() }
        animations.clear()
        dialog = null
        avatarDialog = null
        super.onDestroyView()
    }

    /**
     * Turns a snackbar into an icon-only one: it sets a blank action, clears the message text, and
     * places the drawable as the text view's left compound drawable with SRC_ATOP tinting.
     */
    private fun setIcon(snackbar: Snackbar, drawable: Drawable): Snackbar {
        snackbar.setAction(" ") { }
        val snackbarTextId = com.google.android.material.R.id.snackbar_text
        val textView = snackbar.view.findViewById(snackbarTextId) as TextView
        textView.text = ""
        drawable.setTintMode(PorterDuff.Mode.SRC_ATOP)
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        return snackbar
    }

    protected fun showAvatarDialog(avatarListener: OnChangeAvatarListener, avatarList: List<Int>, currentItemIndex: Int) {
        // Closing the previous avatar dialog first keeps only one on screen; the new one is shown
        // through the activity's fragment manager under the AVATAR_DIALOG tag.
        avatarDialog?.dismiss()
        avatarDialog = AvatarDialogFragment(avatarListener, avatarList, currentItemIndex).apply {
            show(this@AbstractFragment.requireActivity().supportFragmentManager.beginTransaction(), "AVATAR_DIALOG")
        }
    }

    /**
     * Does nothing when the fragment is detached or its host is not an AbstractActivity.
     */
    fun showErrorSnackBar(
        s: String,
        isGreen: Boolean = false,
        isYellow: Boolean = false
    ) {
        (activity as? AbstractActivity)?.showErrorSnackBar(s,isGreen = isGreen, isYellow = isYellow)
    }

    fun startLoader() {
        (activity as? AbstractActivity)?.startLoader()
    }

    fun stopLoader() {
        (activity as? AbstractActivity)?.stopLoader()
    }

    fun stopLoaderAndShowError(message: String) {
        stopLoader()
        showErrorSnackBar(message)
    }

    fun createTwoButtonDialog(
        titleText: String?,
        descriptionText: String?,
        confirmText: String? = "Да",
        negativeText: String? = "Нет",
        confirmAction: () -> Unit,
        noAction: () -> Unit = {},
        isRedesign: Boolean = false
    ) {
        // The previous dialog is closed before a new one takes the field.
        dialog?.dismiss()
        dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(
                LayoutInflater.from(requireContext()).inflate(
                    if ( isRedesign ) R.layout.dialog_two_buttons_redesign else R.layout.dialog_two_buttons, null, false
                )
            )
            .show()
        // The dialog fills the window width, wraps its content height and draws over the custom
        // background.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        dialog?.window?.setLayout(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        val title = dialog?.findViewById<TextView>(R.id.title)

        // A null or empty title hides the title view instead of leaving a blank line.
        if (titleText.isNullOrEmpty()) {
            title?.visibility = View.GONE
        } else {
            title?.text = titleText
        }

        dialog?.findViewById<TextView>(R.id.description)?.text = descriptionText
        val btnPositive = dialog?.findViewById<AppCompatButton>(R.id.btnPositive)
        // A null or empty confirmText keeps the layout's own label on the button.
        if (confirmText.isNullOrEmpty().not()) {
            btnPositive?.text = confirmText
        }

        btnPositive?.setOnClickListener {
            // The dialog is captured before confirmAction runs, so if the action opens another
            // two-button dialog and reassigns the field, only this one gets dismissed.
            val shownDialog = dialog
            confirmAction()
            shownDialog?.dismiss()
        }

        val btnNegative = dialog?.findViewById<AppCompatButton>(R.id.btnNegative)
        // A null or empty negativeText hides the negative button, which leaves a single-button
        // dialog whose noAction is never called from a button.
        if (negativeText.isNullOrEmpty()) {
            btnNegative?.visibility = View.GONE
        } else {
            btnNegative?.visibility = View.VISIBLE
            btnNegative?.text = negativeText
            btnNegative?.setOnClickListener {
                val shownDialog = dialog
                noAction()
                shownDialog?.dismiss()
            }
        }
    }

    protected fun showInfoDialog(
        titleText: String? = null,
        descriptionText: String,
        okButtonText: String = getString(R.string.btn_its_clear),
        isRedesign: Boolean = false
    ) {
        // Unlike the two-button dialog, this one is held only in a local variable, so onPause does
        // not close it.
        val infoDialog = MaterialAlertDialogBuilder(requireContext())
            .setView(
                LayoutInflater.from(requireContext())
                    .inflate(
                        if ( isRedesign ) R.layout.dialog_info_redesign else R.layout.dialog_info,
                        null,
                        false
                    )
            )
            .show()
        infoDialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        infoDialog.window?.setLayout(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        val title = infoDialog.findViewById<TextView>(R.id.title)

        if (titleText.isNullOrEmpty()) {
            title?.visibility = View.GONE
        } else {
            title?.text = titleText
        }
        infoDialog.findViewById<TextView>(R.id.description)?.text = descriptionText
        val btnOk = infoDialog.findViewById<AppCompatButton>(R.id.btnOk)
        // The default okButtonText comes from a string resource resolved at call time, which
        // requires the fragment to be attached.
        btnOk?.text = okButtonText
        btnOk?.setOnClickListener {
            infoDialog.dismiss()
        }
    }

    protected fun showScrollInfoDialog(
        infoText: String,
        okButtonText: String = getString(R.string.btn_its_clear)
    ) {
        // Styled like showInfoDialog, but it has a single info text and no title.
        val infoDialog = MaterialAlertDialogBuilder(requireContext())
            .setView(
                LayoutInflater.from(requireContext())
                    .inflate(R.layout.dialog_scroll_info, null, false)
            )
            .show()
        infoDialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        infoDialog.window?.setLayout(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        infoDialog.findViewById<TextView>(R.id.info)?.text = infoText
        val btnOk = infoDialog.findViewById<AppCompatButton>(R.id.btnOk)
        btnOk?.text = okButtonText
        btnOk?.setOnClickListener {
            infoDialog.dismiss()
        }
    }

    override fun onStop() {
        // Stopping the loader when the screen is no longer visible keeps it from staying on the
        // host after this fragment leaves.
        stopLoader()
        super.onStop()
    }

    open fun getScreenWidth(activity: Activity): Int {
        // On Android R+ the width is the window bounds minus the system bar insets.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics: WindowMetrics = activity.windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
                )
            // Example: bounds 1080 wide with no side insets gives 1080; a 48-pixel system bar on
            // the right leaves 1032.
            windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            // Older versions read the default display's width in pixels through the fragment's
            // host activity.
            val metrics = DisplayMetrics()

            requireActivity().windowManager
                .defaultDisplay
                .getMetrics(metrics)
            metrics.widthPixels
        }
    }

    // Ignores clicks that come within debounceTime of the last handled one and reports each handled click.
    fun View.onClickListenerBroker(debounceTime: Long = 1200L, listener: View.OnClickListener) {
        setOnClickListener { view ->
            if (SystemClock.elapsedRealtime() - lastMainClickTime > debounceTime) {
                listener.onClick(view)
                // The timestamp is taken after the listener returns, so a slow listener lengthens
                // the blocked window.
                lastMainClickTime = SystemClock.elapsedRealtime()
                // The analytics label is the text of any TextView (buttons included), otherwise
                // the IconTextView title, otherwise a fixed fallback string.
                val buttonName = (view as? TextView)?.text?.toString() ?:
                                 (view as? IconTextView)?.getTitle() ?:
                                 "Неизвестный тип"
                analytics().sendClickButton(screenName, buttonName)
            }
        }
    }

    /**
     * Returns whether navigating up happened; throws when the fragment has no NavController.
     */
    fun back() =
        findNavController().navigateUp()
}
