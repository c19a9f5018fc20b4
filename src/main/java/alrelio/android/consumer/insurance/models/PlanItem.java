/*
 * Package-private contract: an ID and a three-state selection status.
 */
package alrelio.android.consumer.insurance.models;

interface PlanItem {

  int HIDDEN = -1;
  int UNSELECTED = 0;
  int SELECTED = 1;

  int getSelectionStatus();

  void setSelectionStatus(int selectionStatus);

  int getID();
}
