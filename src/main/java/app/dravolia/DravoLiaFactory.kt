/*
 * Turns a question list into a chain of dynamic fields, each built with the one before it,
 * starting from an EmptyQuestionDependencies. Questions are ordered by priority, then by ID,
 * before building. The last field is returned, and the listener gets the highest priority and a
 * map from each priority to its field.
 */
@file:JvmName("DravoLiaFactory")

package app.dravolia

import logging.Logger
import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.data.models.QuestionModel
import alrelio.android.consumer.insurance.planCustomisation.dynamichandling.DravoLiaDyanmicField

private fun  createQuestionField(
    questionModel: QuestionModel,
    questionDependencies: QuestionDependencies,
    positionListener: PositionListener,
    base: BaseActivity
): QuestionDependencies {

    Logger.log("qt id :: ${questionModel.questionID} priority :: ${questionModel.priority}")
    return DravoLiaDyanmicField(
        questionModel,
        questionDependencies,
        base,
        positionListener
    )
}

public fun buildQuestionFields(
    activity: BaseActivity,
    changeListener: PositionListener,
    questionListModel: List<QuestionModel>?,
    listener: DravoLiaListener
): QuestionDependencies {

    // Sorted by question id, then grouped by priority in ascending priority order
    val mapQuiz = questionListModel
        ?.let {
            // sortedWith is stable and groupBy keeps encounter order, so each priority group stays
            // in ID order; toSortedMap then orders the groups by ascending priority.
            it.sortedWith(Comparator<QuestionModel> { o1, o2 ->
                compareValues(
                    o1.questionID, o2.questionID
                )
            })
        }
        ?.groupBy { it.priority }
        ?.toSortedMap()

    val sortedQuestionList: ArrayList<QuestionModel>? = mapQuiz?.let { grouped ->
        ArrayList<QuestionModel>().also { result ->
            grouped.entries.forEach { result.addAll(it.value) }
        }
    }

    var questionDependencies: QuestionDependencies =
        EmptyQuestionDependencies()

    val questionListByPriority = HashMap<Int, QuestionDependencies>()

    sortedQuestionList?.forEach { questionFieldItemModel ->
        questionDependencies = createQuestionField(
            questionFieldItemModel,
            questionDependencies,
            changeListener,
            activity
        )
        // A later question with the same priority overwrites the entry, so each key keeps the last
        // field built for it.
        questionListByPriority[questionFieldItemModel.priority] = questionDependencies

    }

    // Null or empty input reports -1.
    listener.onHighestPriority(sortedQuestionList?.maxByOrNull { it.priority }?.priority ?: -1)
    listener.onQuestionsGrouped(questionListByPriority)

    // Stays EmptyQuestionDependencies when there are no questions.
    return questionDependencies
}
