/*
 * Builds the "More" screen, which shows the avatar, user name and phone, two tab pages, a profile
 * link and logout. User data, the avatar index and the header progress live in the activity-scoped
 * MoreViewModel, so they survive when this fragment's view is rebuilt. init loads user data only
 * when no name is cached and otherwise restores the saved header progress, which onPause stores.
 * Avatar picks are saved to preferences and pushed into avatarId, whose observer redraws the
 * image, and onDestroyView detaches the tab mediator before it drops the adapter and binding.
 */
package ru.tortador.lki.presentation.modules.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentMoreBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.main.MainViewModel
import ru.tortador.lki.presentation.modules.more.profile.dialogs.OnChangeAvatarListener
import ru.tortador.lki.util.Resource

class MoreFragment : AbstractFragment(), OnChangeAvatarListener {

    private var _binding: FragmentMoreBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    override val screenName: String = "Еще - Общий"

    private val moreVM: MoreViewModel by activityViewModel()
    private val mainVM: MainViewModel by activityViewModel()

    private var mediator: TabLayoutMediator? = null
    /**
     * Tab titles by position; a position past the array gets an empty title.
     */
    private val labels = arrayOf("Действия", "Настройки")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching first stops the mediator from holding on to the pager and tabs of a destroyed
        // view.
        mediator?.detach()
        mediator = null
        binding.viewPager.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // onPause runs before onDestroyView, so the binding is still set here; init restores this
        // value when the name is already cached.
        moreVM.avatarBlockProgress = binding.moreMainContainer.progress
    }

    override fun init() {
        // An empty name means no load has filled it yet, and it is also empty after a response
        // without a name, so such a user is reloaded on each init.
        if (moreVM.userName.isEmpty()) {
            moreVM.loadUserData()
        } else {
            binding.moreMainContainer.progress = moreVM.avatarBlockProgress
        }
        moreVM.loadSettings()

        val pager = binding.viewPager
        val tab = binding.tabLayout
        pager.adapter = MoreTabAdapter(childFragmentManager, lifecycle)
        // Swiping is off, so pages change only through the tabs.
        pager.isUserInputEnabled = false
        pager.offscreenPageLimit = 1
        mediator = TabLayoutMediator(tab, pager) { tab, position ->
            tab.text = labels.getOrNull(position) ?: ""
        }
        mediator?.attach()

        binding.moreAvatar.setOnClickListener {
            showAvatarDialog(this, moreVM.avatarList, preferences.personal.loadAvatar())
        }

        moreVM.avatarId.observe(viewLifecycleOwner) {
            // avatarId is an index into avatarList, and an index outside the list falls back to
            // the robot drawable; for example, with 5 avatars an id of 7 shows the robot.
            binding.moreAvatar.setImageResource(moreVM.avatarList.getOrNull(moreVM.avatarId.value ?: R.drawable.avatar_robot) ?: R.drawable.avatar_robot)
        }

        with(binding) {
            // Sets the value directly rather than posting it, and the next lines draw the image at
            // once.
            moreVM.avatarId.value = preferences.personal.loadAvatar()
            moreAvatar.setImageResource(
                moreVM.avatarList.getOrNull(moreVM.avatarId.value ?: R.drawable.avatar_robot) ?: R.drawable.avatar_robot
            )

            moreInfo.onClickListenerBroker {
                findNavController().navigate(R.id.action_moreFragment_to_ProfileFragment)
            }

            moreVM.userData.liveData.observe(viewLifecycleOwner) {
                when (it) {
                    is Resource.Success -> {
                        hideLoading()
                        // Missing fields become empty strings or an empty list, and the name and
                        // phone are cached for the next init.
                        it.data?.data?.let { response ->
                            moreVM.userName = response.fullName ?: ""
                            moreVM.userPhone = response.phoneNumber ?: ""
                            moreVM.agreementList = response.agreements ?: ArrayList()
                            binding.profileUsername.text = moreVM.userName
                            binding.moreUserPhone.text = moreVM.userPhone
                        }
                    }
                    is Resource.Error -> {
                        hideLoading()
                        // A 401 error hides loading but shows no snackbar.
                        if (it.code != 401)
                            showErrorSnackBar(it.message())
                    }
                    is Resource.Loading -> showLoading()
                }
            }

            logout.onClickListenerBroker {
                createTwoButtonDialog(
                    null,
                    getString(R.string.logout_dialog_title),
                    getString(R.string.btn_continue),
                    getString(R.string.btn_cancel),
                    {
                        // Clears preferences, resets the view model, then signals the activity
                        // through mainVM.logout.
                        preferences.logout()
                        moreVM.logout()
                        mainVM.logout.postValue(true)
                    }
                )
            }
        }
    }

    /**
     * Called with the chosen position; postValue updates avatarId asynchronously, and the observer
     * redraws the image.
     */
    override fun onAvatarChange(position: Int) {
        preferences.personal.saveAvatar(position)
        moreVM.avatarId.postValue(position)
    }

    private fun showLoading() {
        // isInvisible keeps the name's space while the shimmer placeholder shows, and the triangle
        // button is disabled until hideLoading.
        binding.profileUsername.isInvisible = true
        binding.moreTriangleButton.isEnabled = false
        binding.userShimmerContainer.startShimmer()
        binding.userShimmerContainer.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.profileUsername.isVisible = true
        binding.moreTriangleButton.isEnabled = true
        binding.userShimmerContainer.stopShimmer()
        binding.userShimmerContainer.visibility = View.GONE
    }
}
