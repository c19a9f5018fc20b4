/*
 * A do-nothing QuestionDependencies. Each query returns a neutral constant: answers are valid,
 * positions are enabled and neither required nor hidden, and weight, score and count are zero.
 * Each collection getter builds a new empty list or map on every call. Both setters ignore their
 * argument, hasDependency is always false, and rendering only empties the given container.
 */
package app.dravolia;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.data.models.DravoLiaDependencies;
import alrelio.android.consumer.data.models.QuestionAnswer;
import alrelio.android.consumer.data.models.QuestionModel;

public class EmptyQuestionDependencies implements QuestionDependencies {
    @Override
    public boolean isAnswerValid(int position, boolean isQuesitonIsRequired) {
        return true;
    }

    @Override
    public List<List<QuestionAnswer>> getAnswerGroups(List<DravoLiaDependencies> dravoLiaDependencies) {
        // A new list is built on each call, so a caller that adds to it changes nothing that a
        // later call returns.
        return new ArrayList<>();
    }

    @Override
    public boolean isQuestionRequired(int position) {
        return false;
    }

    @Override
    public boolean isQuestionHidden(int position) {
        return false;
    }

    @Override
    public double getWeight(int position) {
        return 0;
    }

    @Override
    public void setDependencies(List<DravoLiaDependencies> dependencies) {

    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public HashMap<QuestionModel, List<QuestionAnswer>> getAnswerMap() {
        return new HashMap<>();
    }

    @Override
    public List<DravoLiaDependencies> getDependencies() {
        return new ArrayList<>();
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {

    }

    @Override
    public double getScore() {
        return 0;
    }

    @Override
    public void renderQuestions(ViewGroup rootViewGroup, int selectedIndex, boolean isInDependentQuestions) {
        // A null container is tolerated. Otherwise all existing child views are removed, so the
        // container ends up showing nothing.
        if (rootViewGroup != null) rootViewGroup.removeAllViews();
    }

    @Override
    public boolean hasDependency(List<DravoLiaDependencies> dravoLiaDependencies, int selectedIndex) {
        return false;
    }
}
