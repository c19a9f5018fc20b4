package app.diagnosis.tests;

/**
 * Fixed integer resource ids; they have to stay in step with the generated resource table they are
 * copied from.
 */
public final class ResourceIdsB {
  public static final int firstId = 2131166030;

  public static final int secondId = 2131166031;

  public static final int thirdId = 2131166033;

	// By name, as the screens read it.
	public static final int circleRadius = com.alrelio.kaspersky.welratia.R.dimen.circleRadius;
}
