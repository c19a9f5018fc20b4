/*
 * Shows one question either as an editable grid of answers or as a read-only review summary,
 * depending on the flag passed to wrapView. setSelectedIndex stores the grid's column count,
 * forwards it to wrappedField and measures a span for each answer. Outside review, wrapView then
 * calls setupAnswerList, which builds the adapter once and later only re-publishes the selection
 * and items before attaching a new grid layout manager. Toggling an answer edits the shared
 * answers list and reports the question ID to the listener.
 */
package alrelio.android.consumer.insurance.planCustomisation.dynamichandling

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.alrelio.kaspersky.welratia.R
import adapters.RecyclerAdapter
import adapters.RecyclerAdapterBuilder
import app.dravolia.PositionListener
import app.dravolia.QuestionDependencies
import alrelio.android.consumer.common.adapters.VH_ItemIssue
import alrelio.android.consumer.data.models.QuestionAnswer
import alrelio.android.consumer.data.models.QuestionModel
import alrelio.android.consumer.service.issues.addIssue.IssuesAdapter

class DravoLiaDyanmicField(question : QuestionModel,  dynamicFieldIntf: QuestionDependencies,
                               context: Context,
                               changeListener: PositionListener) :AbstractDynamicField(dynamicFieldIntf, question,context,R.layout.ser_item_plans_question_answer,changeListener){
    private var adapter: RecyclerAdapter<QuestionAnswer>? = null

    @BindView(R.id.rvPlanAnswerItems)
    lateinit var rvPlanAnswerItems : RecyclerView

    @BindView(R.id.tvAnswerDescription)
    lateinit var tvAnswerDescription: TextView

    @BindView(R.id.tvQuestionDescription)
    lateinit var tvQuestionDescription: TextView

    @BindView(R.id.tvReviewTitle)
    lateinit var tvReviewTitle : TextView

    @BindView(R.id.tvTitle)
    lateinit var tvTitle : TextView

    private var spanCount: Int = -1

    private fun setupAnswerList() {
        if (adapter == null) {
            // The single-select flag is fixed when the adapter is built, while onItemToggled reads
            // isMultiSelectApplicable on each toggle.
            val build = RecyclerAdapterBuilder(context, QuestionAnswer::class.java, R.layout.item_issue,
                { view ->
                    VH_ItemIssue<Any?>(
                        view
                    )
                })
                .items(selectedAnswers)
                .selectable(true)
                .singleSelect(
                    !(questionModel?.isMultiSelectApplicable ?: false)
                )
                .columns(2)
                .bindHolder { holder, selected ->
                    (holder as VH_ItemIssue<Any?>).setSelected(
                        selected
                    )
                }
                .onItemToggled { position, item, selected ->
                    if (selected) {

                        // In single-select mode the previous choice is cleared first, so answers
                        // ends up holding only the newly selected item.
                        if (!(questionModel?.isMultiSelectApplicable ?: false)) {
                            answers.clear()
                        }

                        answers.add(item as QuestionAnswer)
                    } else {
                        answers.remove(item as QuestionAnswer)
                    }

                    // Sent after every select and every deselect, with -1 when there is no
                    // question model.
                    listener.onPositionChanged(questionModel?.questionID ?: -1)
                }.build() as RecyclerAdapter<QuestionAnswer>

            adapter = build
        } else {
            // On later calls the existing adapter is kept and gets answers as its selection and
            // selectedAnswers as its items, rather than being rebuilt.
            adapter!!.setSelected(answers)
            adapter!!.publishItems(selectedAnswers)
        }

        // spanCount starts at -1, so setSelectedIndex must run before the grid is built with a real
        // span count.
        val layoutManager = GridLayoutManager(context, spanCount)
        // Each answer takes its measured span, capped at the grid's span count
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // For example, with spanCount 2 an answer measured at 3 gets 2 and one measured at
                // 1 keeps 1; a null answers list gives 0.
                return (questionModel?.answers?.get(position)?.span ?: 0).let {
                    if (it >= spanCount) {
                        spanCount
                    } else {
                        it
                    }
                }
            }
        }
        // A new layout manager is attached on every call, so the current spanCount takes effect
        // each time.
        rvPlanAnswerItems.layoutManager = layoutManager
        rvPlanAnswerItems.adapter = adapter
        rvPlanAnswerItems.setHasFixedSize(true)
    }

    override fun setSelectedIndex(count: Int) {
        spanCount = count
        wrappedField.setSelectedIndex(count)
        // Each span is measured from the answer's toString text against count and is read back
        // later by getSpanSize.
        questionModel?.answers?.forEach { ans ->
            ans.span =
                IssuesAdapter.measureItemWidth(
                    context, ans.toString(), count
                )
        }
    }

    override fun wrapView(fieldView: View, isInReview: Boolean): View {
        // With no question model nothing is bound, and the field view is returned without going
        // through super.wrapView.
        if (questionModel == null)
            return fieldView
        tvTitle.visibility = if(isInReview) View.GONE else View.VISIBLE
        tvReviewTitle.visibility = if(isInReview) View.VISIBLE else View.GONE
            // Review mode shows the review title and the answers joined with commas; edit mode
            // shows the numbered title and the answer grid.
            tvAnswerDescription.visibility = if (isInReview) View.VISIBLE else View.GONE
        rvPlanAnswerItems.visibility = if(isInReview) View.GONE else View.VISIBLE
        // Hidden by default and shown below only when there is a non-empty description in edit
        // mode.
        tvQuestionDescription.visibility = View.GONE

        if (isInReview){
            tvReviewTitle.text = questionModel!!.reviewTitle
            tvAnswerDescription.text = answers.joinToString()
        }
        else{
            tvTitle.text = "${itemCount}. ${questionModel!!.title}"
            questionModel?.description?.let { desc ->
                if (desc.isNotEmpty()) {
                    tvQuestionDescription.visibility = View.VISIBLE
                    tvQuestionDescription.text = questionModel!!.description
                }
            }

            setupAnswerList()
        }
        return super.wrapView(fieldView, isInReview)
    }
}
