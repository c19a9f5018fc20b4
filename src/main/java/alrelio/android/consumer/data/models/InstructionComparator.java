package alrelio.android.consumer.data.models;

import java.util.Comparator;

/**
 * This orders instructions by their Number strings, compared lexically. For example, "10" sorts
 * before "2". A null number on the left side throws NullPointerException.
 */
public class InstructionComparator implements Comparator<Instruction> {

    @Override
    public int compare(Instruction ins1, Instruction ins2) {
        return ins1.getNumber().compareTo(ins2.getNumber());
    }
}
