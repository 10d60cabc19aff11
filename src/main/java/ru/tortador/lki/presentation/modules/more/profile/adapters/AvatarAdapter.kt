/*
 * Shows a fixed list of image resource ids as avatars in a RecyclerView, one image per row. The
 * row at each position shows the drawable whose id sits at that position.
 */
package ru.tortador.lki.presentation.modules.more.profile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.tortador.lki.databinding.ItemAvatarBinding

/**
 * The list is given once at construction and never changed here, so the item count stays fixed.
 */
class AvatarAdapter(private val avatarList: List<Int>) : RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder>() {

    inner class AvatarViewHolder(val binding: ItemAvatarBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemAvatarBinding.inflate(inflater, parent, false)
        return AvatarViewHolder(binding)
    }

    override fun getItemCount(): Int = avatarList.size

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val b = holder.binding
        b.userAvatar.setImageResource(avatarList[position])
    }
}
