/*
 * Draws a numbered strip of question markers, one per SurveyQuestion. Each marker is styled as
 * active, unanswered or answered. A tap stores that row as the active index and asks the
 * OnNekvalTestQuestionClickListener to show the question. A null list produces no rows.
 */
package ru.tortador.lki.presentation.modules.more.action.accreditation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.tortador.lki.R
import ru.tortador.lki.databinding.ItemNekvalTestQuestionBinding
import ru.tortador.lki.models.accreditation.SurveyQuestion

class NekvalTestQuestionAdapter(
    private val questionsList: ArrayList<SurveyQuestion>?,
    private val clickListener: OnNekvalTestQuestionClickListener,
) : RecyclerView.Adapter<NekvalTestQuestionAdapter.NekvalTestQuestionViewHolder>() {

    inner class NekvalTestQuestionViewHolder(val binding: ItemNekvalTestQuestionBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Zero-based index of the highlighted marker, starting at the first question. Changing it does
     * not notify the adapter, so markers change only when rows are rebound.
     */
    var activeQuestionIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NekvalTestQuestionViewHolder {
        val view = ItemNekvalTestQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NekvalTestQuestionViewHolder(view)
    }

    override fun getItemCount(): Int = questionsList?.size ?: 0

    override fun onBindViewHolder(holder: NekvalTestQuestionViewHolder, position: Int) {
        val question = questionsList?.get(position)

        holder.binding.questionNumber.text = (position + 1).toString()
        // The active marker wins over answer state. A chosenAnswerId of 0 counts as unanswered,
        // and any other value counts as answered. For example, question 3 with an answer, while
        // question 1 is active, gets the done icon.
        when {
            activeQuestionIndex == position -> {
                holder.binding.questionStatus.setImageResource(R.drawable.ic_circle_active)
                holder.binding.questionNumber.setTextColor(holder.binding.questionNumber.context.getColor(R.color.white))
            }
            question?.chosenAnswerId == 0 -> {
                holder.binding.questionStatus.setImageResource(R.drawable.ic_circle_inactive)
                holder.binding.questionNumber.setTextColor(holder.binding.questionNumber.context.getColor(R.color.divider_gray))
            }
            else -> {
                holder.binding.questionStatus.setImageResource(R.drawable.ic_circle_done)
                holder.binding.questionNumber.setTextColor(holder.binding.questionNumber.context.getColor(R.color.second_gray))
            }
        }

        holder.binding.root.setOnClickListener {
            // The stored index uses the holder's current position. The listener gets the position
            // captured when the row was bound.
            activeQuestionIndex = holder.adapterPosition
            clickListener.showNekvalTestQuestion(position)
        }
    }
}
