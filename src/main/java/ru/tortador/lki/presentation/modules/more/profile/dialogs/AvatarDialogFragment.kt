/*
 * Lets the user step through avatar images one at a time and confirm a choice. The dialog shows
 * AvatarAdapter in a horizontal list that ignores touches, so currentItemIndex is the only
 * position state. The arrow buttons change it by one and scroll to it, and the OK button passes it
 * to the OnChangeAvatarListener before closing. Arrow visibility is kept in step with the index so
 * neither button can move past either end of the list.
 */
package ru.tortador.lki.presentation.modules.more.profile.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import ru.tortador.lki.R
import ru.tortador.lki.databinding.DialogAvatarBinding
import ru.tortador.lki.presentation.modules.more.profile.adapters.AvatarAdapter

class AvatarDialogFragment(
    private val avatarListener: OnChangeAvatarListener,
    private val avatarList: List<Int>,
    private var currentItemIndex: Int
) : DialogFragment() {
    companion object {
        const val Tag = "AVATAR_DIALOG"
    }

    private var _binding: DialogAvatarBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView, and reading it outside that span
     * throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogAvatarBinding.inflate(inflater, container, false)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        init()
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the RecyclerView no longer
        // holds it once the view is gone.
        binding.userAvatarRV.adapter = null
        _binding = null

        super.onDestroyView()
    }

    private fun init() {
        // Swiping is blocked; the list is moved only with the arrow buttons
        binding.userAvatarRV.setOnTouchListener { _, _ -> true }
        binding.userAvatarRV.layoutManager = LinearLayoutManager(
            binding.userAvatarRV.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.userAvatarRV.adapter = AvatarAdapter(avatarList)
        binding.userAvatarRV.scrollToPosition(currentItemIndex)

        // Hide the arrow for each edge the starting index already sits on.
        if (currentItemIndex == 0) {
            binding.leftButton.visibility = View.INVISIBLE
        }
        if (currentItemIndex == avatarList.size - 1) {
            binding.rightButton.visibility = View.INVISIBLE
        }

        binding.rightButton.setOnClickListener {
            // This is checked before the increment. With five avatars, index 3 becomes 4, which is
            // the last one, so the right arrow hides.
            if (currentItemIndex == avatarList.size - 2) {
                binding.rightButton.visibility = View.INVISIBLE
            }
            binding.leftButton.visibility = View.VISIBLE
            binding.userAvatarRV.smoothScrollToPosition(++currentItemIndex)
        }

        binding.leftButton.setOnClickListener {
            // This is checked before the decrement, so moving from 1 to 0 hides the left arrow.
            if (currentItemIndex == 1) {
                binding.leftButton.visibility = View.INVISIBLE
            }
            binding.rightButton.visibility = View.VISIBLE
            binding.userAvatarRV.smoothScrollToPosition(--currentItemIndex)
        }

        binding.btnOk.setOnClickListener {
            avatarListener.onAvatarChange(currentItemIndex)
            dismiss()
        }
    }

    override fun getTheme(): Int = R.style.NoMarginsDialog
}
