package alrelio.android.consumer.data.models;

import java.util.Comparator;

/**
 * This orders instructions by their Number strings, compared as whole numbers. For example, "2"
 * sorts before "10". A null or non-numeric number throws NumberFormatException.
 */
public class InstructionComparator implements Comparator<Instruction> {

    @Override
    public int compare(Instruction ins1, Instruction ins2) {
        return Integer.compare(Integer.parseInt(ins1.getNumber()), Integer.parseInt(ins2.getNumber()));
    }
}
