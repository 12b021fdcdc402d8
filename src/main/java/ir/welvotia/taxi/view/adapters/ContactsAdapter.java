/*
 * Lists contacts by name and description and opens a contact when its row is tapped. The adapter
 * keeps the caller's ArrayList by reference and reads it in getItemCount and onBindViewHolder, so
 * changes to that list show only after the caller notifies the adapter. Rows come from
 * item_contact, and ButterKnife binds their views in ViewHolder.
 */
package ir.welvotia.taxi.view.adapters;

import app.model.ContactItem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;

import java.util.ArrayList;

import utils.ContactUtils;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ContactItem> contacts;

    public ContactsAdapter(Context context, ArrayList<ContactItem> contacts) {
        this.contacts = contacts;
        this.context = context;
    }


    @Override
    @SuppressLint({"RestrictedApi", "UseCompatLoadingForColorStateLists"})
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final ContactItem contact = contacts.get(position);

        holder.txtContactName.setText(contact.getName());
        holder.txtContactDesc.setText(contact.getDescription());

        // The whole row is the tap target, not just the text. The click hands the contact's value
        // to ContactUtils.open together with the application-wide MyApp.context, not the adapter's
        // own context.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactUtils.open(MyApp.context,contact.getValue());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields stay package-private because the binding class in this package assigns them
         * directly.
         */
        @BindView(R.id.txtContactDesc)
        AppCompatTextView txtContactDesc;
        @BindView(R.id.txtContactName)
        AppCompatTextView txtContactName;
        @BindView(R.id.llRoot)
        LinearLayout llRoot;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
