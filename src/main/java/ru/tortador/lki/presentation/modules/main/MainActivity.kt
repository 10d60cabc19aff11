/*
 * Hosts the main screens after login. It shows the bottom menu and the LKI button only on
 * top-level destinations. It watches the view model for logout, errors, the notification badge and
 * technical-work status. The view model's timers run only between onResume and onPause. Logging
 * out clears currency and starts LoginActivity in a fresh task.
 */
package ru.tortador.lki.presentation.modules.main

import android.content.Intent
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.ActivityMainBinding
import ru.tortador.lki.presentation.modules.AbstractActivity
import ru.tortador.lki.presentation.modules.login.LoginActivity
import ru.tortador.lki.presentation.views.snackbar.ErrorSnackBar
import ru.tortador.lki.util.Resource

class MainActivity : AbstractActivity() {

	/**
	 * This is set in init and nulled in onDestroy. The binding getter throws if it is used outside
	 * that window.
	 */
	private var _binding: ActivityMainBinding? = null
	private val binding: ActivityMainBinding
		get() = _binding!!

	private var mainNavController: NavController? = null

	private val mainVM by viewModel<MainViewModel>()


	override fun onResume() {
		super.onResume()
		// Both timers run only while the activity is in the foreground, and onPause stops them.
		mainVM.startNotifyTimer()
		mainVM.startTechnicalWorkTimer()
	}

	override fun onPause() {
		super.onPause()
		mainVM.stopNotifyTimer()
		mainVM.stopTechnicalTimer()
	}

	override fun init() {
		_binding = ActivityMainBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// These views are handed to properties the base activity declares.
		contentHider = binding.contentHider

		lkiBtn = binding.lkiLayout.lki

		loader = binding.loader.loaderLayout

		// This local copy is captured by the destination listener below, so the lambda reads this
		// binding rather than the nullable backing field.
		val binding = this.binding

		// The cast throws unless mainNavHost holds a NavHostFragment.
		mainNavController = (supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment).navController

		// The bottom menu and the LKI button are shown only on the top-level pages
		mainNavController?.addOnDestinationChangedListener { _, destination, _ ->
			if (destination.id == R.id.portfolioFragment ||
				destination.id == R.id.moreFragment ||
				destination.id == R.id.buyFragment ||
				destination.id == R.id.transfersMenuFragment) {
				binding.mainBottomNavigation.visibility = View.VISIBLE

				binding.lkiLayout.lki.visibility = View.VISIBLE
			} else {
				binding.mainBottomNavigation.visibility = View.GONE

				binding.lkiLayout.lki.visibility = View.GONE
			}
		}

		mainNavController?.let {
			binding.mainBottomNavigation.setupWithNavController(it)

			// A null tint list lets the menu icons keep their own colours.
			binding.mainBottomNavigation.itemIconTintList = null

			// This runs after setupWithNavController, so selecting a saved item also navigates.
			restoreActiveMenuPage()
		}

		mainVM.logout.observe(this) {
			if (it == true) {
				logout()

				// Resetting to false means a value delivered again does not trigger a second
				// logout.
				mainVM.logout.postValue(false)
			}
		}

		mainVM.error.observe(this) {
			showErrorSnackBar(errorText = it)
		}

		mainVM.getNotify()

		mainVM.notify.liveData.observe(this) { resource ->
			if (resource is Resource.Success) {
				// The dot appears only when the edm list is non-empty. A null at any step yields
				// null, which counts as false.
				val isShowPoint = resource.data?.data?.edm?.isNotEmpty()

				updateBadge(isShowPoint == true)
			} else if (resource is Resource.Error) {
				showErrorSnackBar(errorText = resource.message())
			}
		}

		mainVM.getTechnicalWorkStatus()

		mainVM.techWork.liveData.observe(this) { resource ->
			if (resource is Resource.Success) {
				mainVM.processTechWorkResponse(resource.data)
			} else if (resource is Resource.Error) {
				// An error response is passed on as null, so the view model decides with no data.
				mainVM.processTechWorkResponse(null)
			}
		}

		mainVM.showTechWorkScreen.observe(this) {
			if (mainNavController == null) return@observe

			// This navigates only for a non-null value when the tech-work screen is not already
			// shown. For example, a second non-null value while on techWorkFragment does nothing.
			val isChangeState = it != null && mainNavController?.currentDestination?.id != R.id.techWorkFragment

			if (isChangeState) {
				mainNavController?.navigate(R.id.action_main_to_techWorkFragment)
			}
		}
	}

	override fun onDestroy() {
		// The binding reference is dropped before the base class is destroyed.
		_binding = null
		super.onDestroy()
	}

	override fun reset() {
		// The selected tab id is kept in the view model before logging out.
		mainVM.savedMenuPageId = binding.mainBottomNavigation.selectedItemId

		logout()
	}

	override fun showErrorSnackBar(errorText: String, anchorView: View?, isGreen: Boolean, isYellow: Boolean) {
		ErrorSnackBar.make(
			viewGroup = binding.root,
			errorText = errorText,
			anchorView = anchorView,
			isGreen = isGreen,
			isYellow = isYellow
		).show()
	}

	fun logout() {
		mainVM.clearCurrency()

		Intent(this, LoginActivity::class.java).let {
			// CLEAR_TASK together with NEW_TASK removes the task's existing activities, so Back
			// cannot return to this screen.
			it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

			startActivity(it)
		}

		finish()
	}

	override fun showToggling() {
		mainNavController?.navigate(R.id.action_main_to_togglingFragment)
	}

	private fun updateBadge(isShow: Boolean) {
		val badgeItemId = binding.mainBottomNavigation.menu.findItem(R.id.more).itemId

		// getOrCreateBadge reuses an existing badge, so repeated updates only change its settings.
		val badgeDrawable = binding.mainBottomNavigation.getOrCreateBadge(badgeItemId)

		badgeDrawable.verticalOffset = 16

		badgeDrawable.horizontalOffset = 28

		badgeDrawable.backgroundColor = getColor(R.color.orange)

		badgeDrawable.isVisible = isShow
	}

	private fun restoreActiveMenuPage() {
		// Zero means nothing was saved. It is reset to zero after use, so a saved page is applied
		// once.
		if (mainVM.savedMenuPageId != 0) {
			binding.mainBottomNavigation.selectedItemId = mainVM.savedMenuPageId

			mainVM.savedMenuPageId = 0
		}
	}

	fun openTransfersPage() {
		// Because of setupWithNavController, selecting the item also navigates to the transfers
		// destination.
		binding.mainBottomNavigation.selectedItemId = R.id.transfers
	}
}
