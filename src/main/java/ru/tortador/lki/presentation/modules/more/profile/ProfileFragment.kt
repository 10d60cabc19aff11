/*
 * Shows the user's profile (name, phone, chosen avatar and agreement list) and handles avatar
 * changes and logout. Data comes from the activity-scoped MoreViewModel. init requests a load at
 * once and hands the same load to a RecyclerTimer whose timeUpdate is ten minutes; the timer is
 * started in onResume and stopped in onPause. The userData observer also steers the timer: it
 * stops the timer while a load runs and restarts it after success or error. The avatar is stored
 * in preferences as an index into avatarList and pushed to avatarId, whose observer redraws the
 * image.
 */
package ru.tortador.lki.presentation.modules.more.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentMoreUserProfileBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.main.MainViewModel
import ru.tortador.lki.presentation.modules.more.MoreViewModel
import ru.tortador.lki.presentation.modules.more.profile.adapters.AgreementAdapter
import ru.tortador.lki.presentation.modules.more.profile.dialogs.OnChangeAvatarListener
import ru.tortador.lki.util.Resource
import ru.tortador.lki.util.timer.RecyclerTimer

class ProfileFragment : AbstractFragment(), OnChangeAvatarListener {
    private var _binding: FragmentMoreUserProfileBinding? = null
    private val binding get() = _binding!!
    override val screenName: String = "Еще - Профиль"

    private val moreVM: MoreViewModel by activityViewModel()
    private val mainVM: MainViewModel by activityViewModel()
    private val agreementAdapter = AgreementAdapter()
    private val timer = RecyclerTimer()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMoreUserProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        timer.start()
    }

    override fun onPause() {
        super.onPause()
        timer.stop()
    }

    override fun onDestroyView() {
        // The timer is torn down before the binding is dropped, so its callback is not left
        // attached to a destroyed view.
        timer.destroy()
        // Detaching the adapter lets the RecyclerView and its item views be released, since the
        // adapter itself lives as long as the fragment.
        binding.agreementRV.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        moreVM.loadUserData()
        timer.init(this) { moreVM.loadUserData() }
        // 10 × 60 × 1000 = 600000 ms; the product fits in an Int before it is widened to Long.
        timer.timeUpdate = (10 * 60 * 1000).toLong()
        // getOrNull turns a stored index outside avatarList into the robot image instead of an
        // exception.
        binding.userAvatar.setImageResource(
            moreVM.avatarList.getOrNull(preferences.personal.loadAvatar()) ?: R.drawable.avatar_robot
        )
        binding.userAvatar.setOnClickListener {
            showAvatarDialog(this@ProfileFragment, moreVM.avatarList, preferences.personal.loadAvatar())
        }
        moreVM.avatarId.observe(viewLifecycleOwner) {
            binding.userAvatar.setImageResource(moreVM.avatarList.getOrNull(moreVM.avatarId.value ?: R.drawable.avatar_robot) ?: R.drawable.avatar_robot)
        }
        with(binding.agreementRV) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = false
            adapter = agreementAdapter
        }
        moreVM.userData.liveData.observe(viewLifecycleOwner) { result ->
            when(result) {
                is Resource.Error -> {
                    stopLoader()
                    showErrorSnackBar(result.message())
                    timer.start()
                }
                is Resource.Loading -> {
                    // Pausing the timer during a load keeps it from queuing another request on top
                    // of the running one.
                    timer.stop()
                    stopLoader()
                }
                is Resource.Success -> {
                    stopLoader()
                    result.data?.data?.let { data ->
                        moreVM.agreementList = data.agreements ?: ArrayList()
                        agreementAdapter.update(moreVM.agreementList)
                    }
                    timer.start()
                }
                else -> timer.start()
            }
        }
        with(binding) {
            toolbar.setNavigationOnClickListener { back() }
            profileUsername.text = moreVM.userName
            profileUserPhone.text = moreVM.userPhone
            logout.setOnClickListener {
                createTwoButtonDialog(
                    titleText = null,
                    descriptionText = getString(R.string.logout_dialog_title),
                    confirmText = getString(R.string.btn_continue),
                    negativeText = getString(R.string.btn_cancel),
                    confirmAction = {
                        moreVM.logout()
                        preferences.logout()
                        mainVM.logout.postValue(true)
                    }
                )
            }
        }
    }

    override fun onAvatarChange(position: Int) {
        // The index is saved before it is posted, so a redraw triggered by avatarId and the next
        // dialog open both read the new value.
        preferences.personal.saveAvatar(position)
        moreVM.avatarId.postValue(position)
    }
}
