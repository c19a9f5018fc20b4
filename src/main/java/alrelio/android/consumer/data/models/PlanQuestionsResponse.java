/*
 * Wraps a server reply that carries a list of questions and a list of DravoLiaDependencies
 * records, which Gson fills from the "Questions" and "Dependencies" keys.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PlanQuestionsResponse {

    @SerializedName("Questions")
    private List<QuestionModel> questionsArrayList = new ArrayList<>();
    @SerializedName("Dependencies")
    private List<DravoLiaDependencies> dependenciesArrayList = new ArrayList<>();


    public PlanQuestionsResponse() {

    }

    /**
     * readList appends into the lists that start empty. It reads questions first and dependencies
     * second, the same order in which writeToParcel writes them.
     */
    protected PlanQuestionsResponse(Parcel in) {
        in.readList(questionsArrayList, QuestionModel.class.getClassLoader());
        in.readList(dependenciesArrayList, DravoLiaDependencies.class.getClassLoader());
    }

    public List<DravoLiaDependencies> getDependenciesArrayList() {
        return dependenciesArrayList;
    }

    public List<QuestionModel> getQuestionsArrayList() {
        return questionsArrayList;
    }

    public void setDependenciesArrayList(List<DravoLiaDependencies> dependenciesArrayList) {
        this.dependenciesArrayList = dependenciesArrayList;
    }

    public void setQuestionsArrayList(List<QuestionModel> questionsArrayList) {
        this.questionsArrayList = questionsArrayList;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(questionsArrayList);
        dest.writeList(dependenciesArrayList);
    }

}
