/*
 * Shows a portfolio as one flat RecyclerView list in which group header rows (view type 0) are
 * followed by their asset rows while the group is expanded. Tapping a header's hide button flips
 * the item's isCollapsed flag. It then splices the group's assets into or out of assetGroupList
 * right after the header, with matching range notifications, and reports the new state to the
 * listener under the group id. Binding reads each row from assetGroupList by adapter position, so
 * that list must already hold any insert or removal before RecyclerView rebinds. The touch-helper
 * contract drives drag reordering: onRowSelected and onRowClear bracket a drag with listener calls
 * and a lifted look, while onRowMoved swaps rows only within one group and passes the group's new
 * id order to the listener.
 */
package ru.tortador.lki.presentation.modules.briefcase.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import java.util.Collections

import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemBriefcaseChildListBinding
import ru.tortador.lki.databinding.ItemBriefcaseParentListBinding
import ru.tortador.lki.models.AssetGroup
import ru.tortador.lki.models.mapFromAsset
import ru.tortador.lki.presentation.modules.briefcase.BriefcaseAssetGroupTouchHelperContract
import ru.tortador.lki.presentation.views.icon.LetterOvalDrawable

/**
 * Asset row clicks go to onAssetClick with the instrument id and icon. The info button, collapse
 * persistence, the more button, drag start and stop, and saving a new order all go to
 * assetGroupListener.
 */
class BriefcaseAssetGroupAdapter(
    private val assetGroupListener: OnAssetGroupTouchListener,
    private var onAssetClick: ((String, String?) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BriefcaseAssetGroupTouchHelperContract {

    /**
     * Holds every row, headers and assets mixed. For an expanded group, the rows right after its
     * header are its assets, one per entry of the header's assets list. collapseGroup counts on
     * this when it removes them.
     */
    var assetGroupList: MutableList<AssetGroup.AssetGroupItem> = ArrayList()
    /**
     * Scratch values for an asset row's amount line. Each asset bind sets both before reading
     * them, so nothing carries over from the previously bound row.
     */
    private var text: String = ""
    private var value: String = ""


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        // View type 0 gets the header layout, and any other value gets the asset layout.
        if (viewType == 0) {
            val binding = ItemBriefcaseParentListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = GroupViewHolder(binding)
        } else {
            val binding = ItemBriefcaseChildListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = AssetViewHolder(binding)
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        return assetGroupList[position].viewType
    }

    override fun getItemCount(): Int {
        return assetGroupList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                holder as GroupViewHolder

                val binding = holder.binding

                // The item is captured at bind time, and the click handlers below change this same
                // object.
                val item = assetGroupList[holder.adapterPosition]

                binding.parentContainer.contentDescription = "${item.groupId}"
                binding.labelTitle.contentDescription = "${item.groupId}"
                binding.incomeSum.contentDescription = "${item.groupId}"
                binding.hideButton.contentDescription = "${item.groupId} ${item.isCollapsed}"

                binding.btnInfo.setOnClickListener {
                    this.assetGroupListener.onOtcInfoClick()
                }

                // A header with a null type shows its total as the title, and percent and subTitle
                // on the second line. Its hide button only swaps the icon and splices rows,
                // without touching the income views.
                if (item.type == null) {
                    binding.incomeSum.text = ""
                    binding.income.isVisible = false

                    if (item.total != null) {
                        binding.labelTitle.text = item.total!!.absSpaceValueSymbolPercent()
                        binding.labelTitle.tag = item.total!!.absSpaceValueSymbolPercent()
                    }

                    binding.currencySecondLine.text = String.format(
                        holder.itemView.context.getString(R.string.separated_with_middledot),
                        item.percent?.absSpaceValueSymbolPercent(),
                        item.subTitle
                    )
                    binding.currencySecondLine.isVisible = true

                    if (item.isCollapsed) {
                        binding.hideButton.setImageResource(R.drawable.ic_closed_dark)
                    } else {
                        binding.hideButton.setImageResource(R.drawable.ic_opened_dark)
                    }

                    // The position is read from layoutPosition at click time, not at bind, so a
                    // header that has shifted after expands above it still splices at its current
                    // index. Collapse state is saved only when the group has an id.
                    binding.hideButton.setOnClickListener {
                        item.isCollapsed = !item.isCollapsed
                        if (item.isCollapsed) {
                            binding.hideButton.setImageResource(R.drawable.ic_closed_dark)
                            collapseGroup((holder as GroupViewHolder).layoutPosition)
                        } else {
                            binding.hideButton.setImageResource(R.drawable.ic_opened_dark)
                            expandGroup((holder as GroupViewHolder).layoutPosition)
                        }
                        item.groupId?.let { id ->
                            this.assetGroupListener.saveNewGroupCollapseState(id, item.isCollapsed)
                        }
                    }
                } else {
                    // Typed headers show their title and let collapseParent and expandParent
                    // switch the summary views. A collapsed group shows its totals in the header,
                    // and an expanded one hides them.
                    binding.currencySecondLine.isInvisible = true
                    binding.incomeSpace.isVisible = true

                    if (item.title != null) {
                        binding.labelTitle.text = item.title
                        binding.labelTitle.tag = item.title
                    }

                    // Applied on every bind, so a recycled holder's summary views match this
                    // item's isCollapsed rather than the state of the row it last showed.
                    if (item.isCollapsed) {
                        collapseParent(holder, item)
                    } else {
                        expandParent(holder)

                    }

                    binding.hideButton.setOnClickListener {
                        item.isCollapsed = !item.isCollapsed
                        if (item.isCollapsed) {
                            collapseParent(holder as GroupViewHolder, item)
                            collapseGroup((holder as GroupViewHolder).layoutPosition)
                        } else {
                            expandParent(holder as GroupViewHolder)
                            expandGroup((holder as GroupViewHolder).layoutPosition)
                        }
                        item.groupId?.let { id ->
                            this.assetGroupListener.saveNewGroupCollapseState(id, item.isCollapsed)
                        }
                    }

                    // Futures headers leave incomeSum empty and show the total through the income
                    // view instead.
                    if (item.isFutures) {
                        binding.incomeSum.text = ""
                        binding.incomeSpace.isGone = true

                        if (item.total != null) {
                            binding.income.set(item.total!!)
                        }
                    } else {
                        // With a profit percent and at least one asset, incomeSum shows the
                        // total's standard value and symbol through the briefcase_amount format,
                        // and income shows the percent. Otherwise incomeSum gets the total alone
                        // and income is hidden.
                        if (item.profitPercent != null && !item.assets.isNullOrEmpty()) {
                            if (item.total != null) {
                                binding.incomeSum.text =
                                    String.format(
                                        holder.itemView.context.getString(R.string.briefcase_amount),
                                        "" + item.total!!.standard(),
                                        item.total!!.symbol
                                    )
                            }
                            binding.income.set(item.profitPercent!!)
                        } else {
                            if (item.total != null) {
                                binding.incomeSum.text = item.total!!.spaceStandardSymbol()
                            }
                            binding.income.isGone = true
                        }
                    }
                }

                // Runs after the branches above and overrides them for OTC groups: the info button
                // appears, and the second line, income sum and income are cleared or hidden.
                if (item.isOtc) {
                    binding.btnInfo.isVisible = true
                    binding.currencySecondLine.text = ""
                    binding.incomeSum.text = ""
                    binding.income.isGone = true
                } else {
                    binding.btnInfo.isVisible = false
                }
            }
            else -> {
                holder as AssetViewHolder
                val binding = holder.binding
                val item = assetGroupList[holder.adapterPosition]

                // Clicks on rows without an instrument id do nothing.
                binding.briefcaseChildItemContainer.setOnClickListener {
                    if (item.instrumentId != null) {
                        onAssetClick?.invoke(item.instrumentId!!, item.icon)
                    }
                }
                binding.itemName.text = item.name
                binding.itemName.isSelected = true
                binding.itemAmount.isSelected = true
                binding.itemIncome.setMarquee()
                binding.itemImage.contentDescription = "${item.id}"
                binding.itemSum.contentDescription = "${item.id}"
                binding.itemAmount.contentDescription = "${item.id}"
                binding.itemIncome.contentDescription = "${item.id}"
                binding.briefcaseChildItemContainer.contentDescription = "${item.id} ${item.groupId}"
                binding.itemName.contentDescription = "${item.id} ${item.groupId}"
                // Passes the row's adapter position at tap time and the vertical on-screen
                // coordinate of the tapped button, since location[1] is y. For example, a button
                // drawn at y 640 px sends 640.
                binding.more.setOnClickListener { view ->
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    assetGroupListener.swipeAsset((holder as AssetViewHolder).adapterPosition, location[1])
                }


                // Until the icon loads, the placeholder draws a letter oval from the name, or from
                // "?" when the name is null. RoundedCorners(100) rounds the image with a 100-pixel
                // corner radius.
                Glide.with(binding.itemImage.context)
                    .load(item.icon)
                    .centerCrop()
                    .transform(RoundedCorners(100))
                    .placeholder(LetterOvalDrawable(binding.itemImage.context, item.name ?: "?"))
                    .dontAnimate()
                    .into(binding.itemImage)

                if (item.cost != null) {
                    // Futures assets show the cost's sign: positive is green with an up triangle,
                    // zero is black with no icon, and negative is red with a down triangle. Other
                    // assets hide the futures icon and show the cost in black.
                    if (item.isAssetFutures) {
                        binding.futuresIcon.isVisible = true
                        binding.itemSum.text = item.cost!!.absSpaceValueSymbolPercent()
                        if (item.cost!!.isPositive()) {
                            binding.itemSum.setTextColor(
                                holder.itemView.context.getColor(R.color.text_green)
                            )
                            binding.futuresIcon.setImageResource(R.drawable.ic_green_triangle_up)
                        } else if (item.cost!!.isZero()) {
                            binding.itemSum.setTextColor(
                                holder.itemView.context.getColor(R.color.icon_black)
                            )
                            binding.futuresIcon.setImageDrawable(null)
                        } else {
                            binding.itemSum.setTextColor(
                                holder.itemView.context.getColor(R.color.red)
                            )
                            binding.futuresIcon.setImageResource(R.drawable.ic_red_triangle_down)
                        }
                    } else {
                        binding.futuresIcon.visibility = View.GONE
                        binding.itemSum.text = item.cost!!.spaceStandardSymbol()
                        binding.itemSum.setTextColor(
                            holder.itemView.context.getColor(R.color.icon_black)
                        )
                    }
                }

                // Income is shown only when there is a quantity and isIncomeShown is set. With no
                // quantity, both scratch values become empty.
                if (item.quantity != null) {
                    text = item.quantity!!.spaceStandardSymbol()
                    value = item.price?.spaceStandardSymbol() ?: ""
                    if (item.isIncomeShown) {
                        binding.itemIncome.visibility = View.VISIBLE
                        binding.itemIncome.set(item.profit, item.profitPercent)
                    } else {
                        binding.itemIncome.visibility = View.GONE
                    }
                } else {
                    text = ""
                    value = ""
                    binding.itemIncome.visibility = View.GONE
                }

                // With an empty value, only the quantity shows. Otherwise quantity and price are
                // joined by the separated_with_slash format; for example, a null price gives value
                // "", so just the quantity text appears.
                if (value == "") {
                    binding.itemAmount.text = text
                } else {
                    binding.itemAmount.text = String.format(
                        holder.itemView.context.getString(R.string.separated_with_slash),
                        text,
                        value
                    )
                }

                // A blocked amount replaces the amount and income with the locked block. The block
                // is toggled with isInvisible, so it keeps its space when hidden.
                if (item.blockedAmount != null) {
                    binding.itemAmount.isGone = true
                    binding.itemIncome.isGone = true
                    binding.lockedValue.text = item.blockedAmount!!.absSpaceValueSymbolPercent()
                    binding.lockedBlock.isInvisible = false
                } else {
                    binding.itemAmount.isGone = false
                    binding.lockedBlock.isInvisible = true
                }

                // The star shows only when inFavorites is exactly true; null or false hides it.
                binding.star.isGone = item.inFavorites != true
                if(item.isAssetOtc) {
                    binding.more.setImageResource(R.drawable.ic_options_active_blue)
                } else {
                    binding.more.setImageResource(R.drawable.ic_options_active)
                }
            }
        }
    }

    /**
     * For a collapsed typed header: shows incomeSum, shows income unless the group is OTC or
     * money, and hides the spacer for futures groups.
     */
    private fun collapseParent(holder: GroupViewHolder, parent: AssetGroup.AssetGroupItem) {
        val binding = holder.binding

        binding.hideButton.setImageResource(R.drawable.ic_closed_dark)
        binding.incomeSum.isVisible = true
        binding.income.isVisible = !parent.isOtc && !parent.isMoney
        binding.incomeSpace.isGone = parent.isFutures
    }

    /**
     * For an expanded typed header: hides the sum, income and spacer, leaving the figures to the
     * asset rows listed below it.
     */
    private fun expandParent(holder: GroupViewHolder) {
        val binding = holder.binding

        binding.hideButton.setImageResource(R.drawable.ic_opened_dark)
        binding.incomeSum.isGone = true
        binding.income.isGone = true
        binding.incomeSpace.isGone = true
    }

    /**
     * Builds one row per asset through mapFromAsset with its index and inserts them right after
     * the header. For example, a header at 3 with 4 assets yields rows 4 to 7 and
     * notifyItemRangeInserted(4, 4). A null assets list inserts nothing.
     */
    private fun expandGroup(position: Int) {
        val groupItems = ArrayList<AssetGroup.AssetGroupItem>()
        val item = assetGroupList[position]
        item.assets?.forEachIndexed { index, asset ->
            groupItems.add(item.groupId.mapFromAsset(index, asset))
        }
        assetGroupList.addAll(position + 1, groupItems)
        notifyItemRangeInserted(position + 1, groupItems.size)
        item.isCollapsed = false
    }

    /**
     * Removes as many rows after the header as its assets list holds. For example, a header at 3
     * with 4 assets clears subList(4, 8) and notifies removal of 4 rows from 4. It relies on those
     * rows being the group's expanded assets; a null list removes nothing.
     */
    private fun collapseGroup(position: Int) {
        val item = assetGroupList[position]
        var counter = 0
        item.assets?.forEach {
            counter++
        }
        assetGroupList.subList(position + 1, position + 1 + counter).clear()
        notifyItemRangeRemoved(position + 1, counter)
        item.isCollapsed = true
    }

    // Rows can only be moved within their own group; the group's asset list is reordered to match.
    override fun onRowMoved(initial: Int, toPosition: Int) {
        // Moves across groups are ignored: when the two rows' groupIds differ, nothing is swapped,
        // notified or saved.
        val currentGroupId = assetGroupList[initial].groupId
        if (currentGroupId == assetGroupList[toPosition].groupId) {
            // The flat list is swapped first, so below, assetGroupList[initial] already holds the
            // row that came from toPosition. The two indices found are swapped in the header's
            // assets, and since a swap is symmetric, their order does not matter.
            Collections.swap(assetGroupList, initial, toPosition)
            val idList = ArrayList<String>()
            assetGroupList.forEach { group ->
                if (group.groupId == currentGroupId) {
                    // A row of the group that has assets gets its asset list swapped. Rows of the
                    // group with no assets add their ids to idList, in the new flat order.
                    if (group.assets != null && group.assets!!.any()) {
                        var initialPosition = 0
                        var finalPosition = 0
                        // Both indices start at 0, so if neither id matches a child, the swap is 0
                        // with 0 and changes nothing.
                        group.assets!!.forEachIndexed { index, childAsset ->
                            if (childAsset.id == assetGroupList[initial].id) {
                                initialPosition = index
                            } else if (childAsset.id == assetGroupList[toPosition].id) {
                                finalPosition = index
                            }
                        }
                        Collections.swap(group.assets, initialPosition, finalPosition)
                    } else {
                        group.id?.let { idList.add(it) }
                    }
                }
            }
            notifyItemMoved(initial, toPosition)
            // The new order is saved only when the group has an id.
            if (currentGroupId != null) {
                assetGroupListener.saveAfterAssetDrag(currentGroupId, idList)
            }
        }
    }

    /**
     * Calls startDrag on the listener first, then lifts the row with the foreground background, a
     * 5% upscale and 15 of elevation and translationZ. onRowClear resets each of these values.
     */
    override fun onRowSelected(viewHolder: RecyclerView.ViewHolder) {
        assetGroupListener.startDrag()
        viewHolder.itemView.setBackgroundColor(
            viewHolder.itemView.context.getColor(R.color.foreground)
        )
        viewHolder.itemView.scaleX = 1.05F
        viewHolder.itemView.scaleY = 1.05F

        viewHolder.itemView.elevation = 15f
        viewHolder.itemView.translationZ = 15f
    }

    override fun onRowClear(viewHolder: RecyclerView.ViewHolder) {
        assetGroupListener.stopDrag()
        viewHolder.itemView.setBackgroundColor(viewHolder.itemView.context.getColor(R.color.transparent))
        viewHolder.itemView.scaleX = 1F
        viewHolder.itemView.scaleY = 1F

        viewHolder.itemView.elevation = 0F
        viewHolder.itemView.translationZ = 0F
    }

    /**
     * Returns false for every position.
     */
    override fun isFav(position: Int): Boolean {
        return false
    }

    inner class GroupViewHolder(val binding: ItemBriefcaseParentListBinding) : RecyclerView.ViewHolder(binding.root)
    inner class AssetViewHolder(val binding: ItemBriefcaseChildListBinding) : RecyclerView.ViewHolder(binding.root)
}
