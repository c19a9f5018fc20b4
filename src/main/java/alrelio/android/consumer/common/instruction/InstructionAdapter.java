/*
 * Shows a list of instructions in a RecyclerView, one item_instruction row per entry, each drawn
 * by InstructionVH with the shared Glide RequestManager. The list is held by reference, so changes
 * made to it elsewhere appear only after the adapter is notified.
 */
package alrelio.android.consumer.common.instruction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

public class InstructionAdapter extends RecyclerView.Adapter<InstructionVH> {

    private RequestManager glideManager;
    private ArrayList<Instruction> instructions;

    public InstructionAdapter(ArrayList<Instruction> instructions,
                              RequestManager glideManager) {
        this.instructions = instructions;
        this.glideManager = glideManager;
    }

    @Override
    public InstructionVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_instruction, parent, false);
        // Each holder gets no click listener and the same image loader.
        return new InstructionVH(v, null, glideManager);
    }

    @Override
    public void onBindViewHolder(InstructionVH holder, int position) {
        // The list size and position let the holder hide the divider on the last row.
        holder.bind(instructions.get(position), instructions.size(), position);
    }

    @Override
    public int getItemCount() {
        return instructions.size();
    }
}
