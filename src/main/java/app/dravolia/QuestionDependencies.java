/*
 * Contract for a set of questions that can depend on one another. It offers per-position queries
 * (validity, required, hidden, enabled, weight), a count, answer lookups and a score. It also
 * holds a dependencies list with a setter and getter and a selected index, can draw the questions
 * into a ViewGroup, and can test whether a dependency applies to a selected index.
 * EmptyQuestionDependencies implements every method with neutral constant results.
 */
package app.dravolia;

import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.data.models.DravoLiaDependencies;
import alrelio.android.consumer.data.models.QuestionAnswer;
import alrelio.android.consumer.data.models.QuestionModel;

public interface QuestionDependencies {
    boolean isAnswerValid(int position, boolean isQuestionIsRequired);

    List<List<QuestionAnswer>> getAnswerGroups(List<DravoLiaDependencies> dravoLiaDependencies);

    boolean isQuestionRequired(int position);

    boolean isQuestionHidden(int position);

    double getWeight(int position);

    /**
     * EmptyQuestionDependencies ignores this list, so callers cannot assume it comes back
     * unchanged from getDependencies.
     */
    void setDependencies(List<DravoLiaDependencies> dependencies);

    boolean isEnabled(int position);

    int getCount();

    HashMap<QuestionModel, List<QuestionAnswer>> getAnswerMap();

    List<DravoLiaDependencies> getDependencies();

    void setSelectedIndex(int selectedIndex);

    double getScore();

    void renderQuestions(ViewGroup rootViewGroup, int selectedIndex, boolean isInDependentQuestions);

    boolean hasDependency(List<DravoLiaDependencies> dravoLiaDependencies, int selectedIndex);
}
