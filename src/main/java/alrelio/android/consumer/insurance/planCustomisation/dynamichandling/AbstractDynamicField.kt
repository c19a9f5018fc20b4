/*
 * Decorates a chain of question fields: each instance wraps another QuestionDependencies and
 * answers every query by first asking the wrapped field, then adding its own part, which usually
 * depends on how its question priority compares with the priority asked about. setDependencies has
 * to run first. It records whether the question is the destination of a question or an answer
 * dependency, and which dependencies it is the source of. It also sets hasAnswered, which the
 * visibility, pricing, counting and rendering checks read. hasDependency then recomputes
 * visibility and trims picked answers as the active dependencies change. The view is inflated once
 * here and added to the layout by renderQuestions.
 */
package alrelio.android.consumer.insurance.planCustomisation.dynamichandling

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife

import logging.Logger

import app.dravolia.QuestionDependencies
import app.dravolia.PositionListener

import alrelio.android.consumer.data.models.DravoLiaDependencies
import alrelio.android.consumer.data.models.QuestionAnswer
import alrelio.android.consumer.data.models.QuestionModel
import alrelio.base.sdk.util.Optional

abstract class AbstractDynamicField(dynamicFieldIntf: QuestionDependencies, questionModel: QuestionModel?, protected val context: Context, layoutId: Int, protected val listener: PositionListener) : QuestionDependencies {
    /**
     * Answers currently picked for this question; they feed pricing, the answer map, answer
     * grouping and answer-sourced dependencies, and hasDependency trims them to selectedAnswers.
     */
    protected val answers: MutableList<QuestionAnswer>
    /**
     * Answers offered for this question: the independent ones from setDependencies plus the
     * dependent ones refreshed in hasDependency. While it is empty, this field's own required,
     * enabled and render checks fail.
     */
    protected val selectedAnswers: MutableList<QuestionAnswer>
    /**
     * Dependencies whose source is this question's id; getDependencies emits them whenever the
     * question is visible.
     */
    private var selectedDependencies: List<DravoLiaDependencies>
    /**
     * Dependencies whose source is one of this question's answers; getDependencies emits only
     * those whose source answer is picked.
     */
    private var answerDependencies: List<DravoLiaDependencies>
    /**
     * Works as the visibility flag: set in setDependencies and, for question-gated fields,
     * recomputed in hasDependency.
     */
    private var hasAnswered: Boolean = false
    protected val wrappedField: QuestionDependencies
    private val priority: Int
    /**
     * Stays -1 until getCount runs, then holds the last count it returned.
     */
    protected var itemCount: Int = 0
        private set
    private var matchesQuestionId: Boolean = false
    private var matchesAnswerId: Boolean = false
    private val fieldView: View
    protected val questionModel: QuestionModel?

    init {
        selectedDependencies = emptyList()
        answerDependencies = emptyList()
        selectedAnswers = ArrayList()
        answers = ArrayList()
        itemCount = -1
        wrappedField = dynamicFieldIntf
        this.questionModel = questionModel
        // Without a model the priority is -1, so any non-negative target priority ranks above this
        // field.
        this.priority = questionModel?.priority ?: -1
        this.fieldView = LayoutInflater.from(context).inflate(layoutId, null)
        // Binding has to follow inflation, because annotated views of this instance, including
        // subclass fields, are resolved against fieldView.
        ButterKnife.bind(this, this.fieldView)
    }

    override fun isAnswerValid(targetPriority: Int, shouldShow: Boolean): Boolean {
        // Below the target, shouldShow passes through without asking the wrapped chain. At or
        // above it, the chain must be valid, and the field exactly at the target must also be
        // satisfied and shown. Example: a mandatory question at priority 3 with options but no
        // pick gives false for target 3.
        if (priority >= targetPriority) {
            Logger.debug(questionModel?.questionID.toString() + " :: " + (priority != targetPriority) + " :: " + isSatisfied + " :: " + shouldShow)
            return (wrappedField.isAnswerValid(targetPriority, shouldShow) && (priority != targetPriority || isSatisfied && shouldShow))
        }
        return shouldShow
    }

    override fun getAnswerGroups(validDependencies: List<DravoLiaDependencies>): List<List<QuestionAnswer>> {
        var answerGroup: MutableList<QuestionAnswer>
        // Inner lists are taken from the wrapped result and extended in place, so a group found
        // below gets this question's answers added to it directly.
        val answerGroups = wrappedField.getAnswerGroups(validDependencies)
        if (answers.isNotEmpty()) {
            answerGroup = ArrayList()
            if (answerGroups.isNotEmpty()) {
                if (matchesQuestionId) {
                    val applicable = validDependencies.filter {
                        it.getDestinationDependencyType() == "QuestionID" &&
                                questionModel?.questionID == it.getDestinationDependencyValue()
                    }
                    if (applicable.isNotEmpty()) {
                        // Example: if dependency source QuestionAnswerID 12 points at this
                        // question, the group that holds answer 12 is chosen, and this question's
                        // answers are added to it.
                        answerGroup = (answerGroups.find { answers -> answers.any { answer -> applicable.any { it.sourceDependencyType == "QuestionID" && answer.questionID == it.sourceDependencyValue || it.sourceDependencyType == "QuestionAnswerID" && answer.questionAnswerID == it.sourceDependencyValue } } }
                                ?: answerGroup)
                    }
                }
                // Fallback when lookup by question id found no group; matching by answer id uses
                // the picked answers, not the offered ones.
                if (answerGroup.isEmpty() && matchesAnswerId) {
                    val selectedIds = answers.map { it.questionAnswerID }
                    val applicable = validDependencies.filter {
                        it.getDestinationDependencyType() == "QuestionAnswerID" &&
                                selectedIds.contains(it.getDestinationDependencyValue())
                    }
                    answerGroup = (answerGroups.find { answers -> answers.any { answer -> applicable.any { it.sourceDependencyType == "QuestionID" && answer.questionID == it.sourceDependencyValue || it.sourceDependencyType == "QuestionAnswerID" && answer.questionAnswerID == it.sourceDependencyValue } } }
                            ?: answerGroup)
                }
            }
            // A new group is appended only when no existing group matched; a group that was found
            // is reused.
            if (answerGroup.isEmpty()) {
                answerGroups.add(answerGroup)
            }
            answerGroup.addAll(answers)
        }
        return answerGroups as List<List<QuestionAnswer>>
    }

    /**
     * Fields below the priority are never required. Otherwise the field is required if the wrapped
     * chain requires it, or if it is visible with options and is either mandatory or already has a
     * pick. A null model counts as not mandatory here.
     */
    override fun isQuestionRequired(requiredPriority: Int): Boolean {
        return if (priority < requiredPriority) {
            false
        } else if (wrappedField.isQuestionRequired(requiredPriority)) {
            true
        } else {
            hasAnswered && !selectedAnswers.isEmpty() && (questionModel?.isOptional == false || !answers.isEmpty())
        }
    }

    override fun isQuestionHidden(skipPriority: Int): Boolean {
        // Only the field at exactly skipPriority decides, through canSkipNextPriority, without
        // asking the wrapped chain; other fields defer to it.
        return if (priority == skipPriority && questionModel != null) {
            questionModel!!.canSkipNextPriority
        } else {
            wrappedField.isQuestionHidden(skipPriority)
        }
    }

    override fun setDependencies(dependencies: List<DravoLiaDependencies>?) {
        // Null input changes nothing and does not reach the wrapped field.
        if (dependencies != null) {
            wrappedField.setDependencies(dependencies)
            if (questionModel != null && questionModel?.answers != null) {
                val destinationDependencies = dependencies.groupBy { it.destinationDependencyType }
                // The destination value, defaulted to -1 through Optional.orElse, is compared with
                // this question's id.
                matchesQuestionId = destinationDependencies["QuestionID"]?.any { Optional.orElse(it.getDestinationDependencyValue(), -1).get() == questionModel!!.questionID } ?: false
                matchesAnswerId = destinationDependencies["QuestionAnswerID"]?.any { questionModel?.answers?.any { answer -> answer.questionAnswerID == it.getDestinationDependencyValue() } ?: false } ?: false
                val sourceDependencies = dependencies.groupBy { it.sourceDependencyType }
                selectedDependencies = sourceDependencies["QuestionID"]?.filter { Optional.orElse(it.getSourceDependencyValue(), -1).get() == (questionModel?.questionID ?: false) } ?: emptyList()
                answerDependencies = sourceDependencies["QuestionAnswerID"]?.filter { questionModel?.answers?.any { answer -> answer.questionAnswerID == it.getSourceDependencyValue() } ?: false } ?: emptyList()
                questionModel?.getIndependentAnswers(dependencies)?.let { selectedAnswers.addAll(it) }
                // A question that is the target of a question dependency starts hidden until
                // hasDependency finds that dependency active; otherwise it starts visible.
                hasAnswered = !matchesQuestionId
            } else {
                // A model or answer list that is missing leaves the question hidden.
                hasAnswered = false
            }
        }
    }

    override fun isEnabled(targetPriority: Int): Boolean {
        // Fields below the target are disabled without asking the chain. The field at the target
        // is enabled when visible with options; otherwise the wrapped chain decides.
        return if (priority < targetPriority) {
            false
        } else if (targetPriority == priority && hasAnswered && selectedAnswers.isNotEmpty()) {
            true
        } else {
            wrappedField.isEnabled(targetPriority)
        }
    }

    override fun getAnswerMap(): HashMap<QuestionModel?, List<QuestionAnswer>> {
        // Builds on the wrapped map so the whole chain's picks accumulate, keyed by model, with a
        // possible null key; a question without picks adds no entry.
        return (wrappedField.answerMap ?: HashMap()).apply {
            if (answers.isNotEmpty()) {
                put(questionModel, answers)
            }
        }
    }

    override fun getDependencies(): List<DravoLiaDependencies> {
        // The wrapped list is extended in place, so the result holds every visible field's emitted
        // dependencies.
        val dependencies = wrappedField.dependencies
        if (hasAnswered) {
            dependencies.addAll(selectedDependencies)
            val selectedIds = answers.map { it.questionAnswerID }
            dependencies.addAll(
                answerDependencies.filter {
                    selectedIds.contains(
                        it.sourceDependencyValue
                    )
                }
            )
        }
        return dependencies
    }

    final override fun renderQuestions(baseLayout: ViewGroup, count: Int, addToFront: Boolean) {
        wrappedField.renderQuestions(baseLayout, count, addToFront)
        // The wrapped chain renders first, so this view follows its views in baseLayout. It is
        // added when it has picks and addToFront is set, or when its priority equals count, and
        // only while it is visible with options.
        if ((addToFront && answers.isNotEmpty() || priority == count)
                && hasAnswered && !selectedAnswers.isEmpty()
        ) {
            baseLayout.addView(wrapView(fieldView, addToFront))
        }
    }

    /**
     * Hook that lets subclasses wrap or decorate the view before it is added.
     */
    protected open fun wrapView(fieldView: View, addToFront: Boolean): View {
        return fieldView
    }

    override fun hasDependency(dependencies: List<DravoLiaDependencies>, targetPriority: Int): Boolean {
        return if (priority < targetPriority) {
            false
        } else {
            // Only questions gated by a question dependency have their visibility recomputed;
            // others keep the value from setDependencies.
            if (matchesQuestionId) hasAnswered = dependencies.any {
                // A null question id is compared as -1.
                it.getDestinationDependencyType() == "QuestionID" &&
                        it.getDestinationDependencyValue() == if (questionModel?.questionID != null) questionModel?.questionID else -1
            }
            // A hidden question drops its picks, which removes its price and its answer-sourced
            // dependencies.
            if (!hasAnswered) {
                answers.clear()
            }
            questionModel?.let { model ->
                if (matchesAnswerId) {
                    // Dependent options are replaced by those enabled by the active dependencies,
                    // and picks that are no longer offered are dropped.
                    selectedAnswers.removeAll { it.isDependent }
                    selectedAnswers.addAll(model.getDependentAnswers(dependencies))
                    answers.removeAll { !selectedAnswers.contains(it) }
                }
            }
            // True if the chain reports a dependency, or if this field sits at the target and is
            // controlled by a dependency.
            wrappedField.hasDependency(dependencies, targetPriority) || priority == targetPriority && (matchesQuestionId || matchesAnswerId)
        }
    }

    /**
     * Sum of the picked answers' optionPrice while the question is visible, and 0.0 when it is
     * hidden. Example: picks priced 12.5 and 7.5 give 20.0.
     */
    private val totalOptionPrice: Double
        private get() {
            var totalPrice = 0.0
            if (hasAnswered) {
                for (answer in answers) {
                    totalPrice += answer.optionPrice
                }
            }
            return totalPrice
        }

    // False only while a mandatory question with available answers is still unanswered
    private val isSatisfied: Boolean
        /**
         * A null model counts as optional. Example: a visible mandatory question with two options
         * and no pick gives false.
         */
        private get() = answers.isNotEmpty() || !hasAnswered || selectedAnswers.isEmpty() || questionModel?.isOptional ?: true

    override fun getWeight(targetPriority: Int): Double {
        // Fields up to the target add their price, so the chain total is cumulative. Example:
        // prices 5, 10 and 20 at priorities 1, 2 and 3 give 15.0 for target 2.
        return wrappedField.getWeight(targetPriority) + if (priority <= targetPriority) totalOptionPrice else 0.0
    }

    override fun getCount(): Int {
        // Counts the visible fields along the chain and caches the result in itemCount.
        itemCount = wrappedField.count + if (hasAnswered) 1 else 0
        return itemCount
    }

    override fun getScore(): Double {
        // Adds this field's price no matter what its priority is, unlike getWeight.
        return wrappedField.score + totalOptionPrice
    }
}
