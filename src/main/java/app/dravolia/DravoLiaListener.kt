/*
 * Receives buildQuestionFields results: the last field per priority, and the highest priority or
 * -1.
 */
package app.dravolia

import java.util.HashMap

interface DravoLiaListener {
    fun onQuestionsGrouped(data : HashMap<Int,QuestionDependencies>)

    fun onHighestPriority(size : Int)
}
