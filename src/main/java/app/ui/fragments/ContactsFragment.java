/*
 * Shows a list of contacts fetched from the driver API. A view flipper switches between a loading
 * child, the list and a fallback child. The adapter is bound to the fragment's own contacts list,
 * so refilling that list and notifying the adapter updates the screen.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.view.adapters.ContactsAdapter;

import java.util.ArrayList;
import java.util.List;

import app.model.ContactItem;
import app.binding.ContactsBinding;
import taxi.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactsFragment extends Fragment {
    ContactsBinding binding;

    private ContactsAdapter adapter;
    /**
     * Shared with the adapter by reference; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same list.
     */
    private ArrayList<ContactItem> contacts = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = ContactsBinding.inflate(inflater, container, false);
        
        // A new adapter is made on each view creation, but it wraps the same retained list.
        adapter = new ContactsAdapter(MyApp.context, contacts);
        
        binding.rcvContacts.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.rcvContacts.setAdapter(adapter);
        
        binding.btnBack.setOnClickListener(this::onBackClick);
        
        loadContacts();


        return binding.getRoot();

    }

    private void loadContacts() {
        // Child 0 is the loading state; each request starts there until the callback picks child 1
        // for a non-empty list or child 2 for an empty list, an error status or a failure.
        binding.loaderFlipper.setDisplayedChild(0);
        
        // fetch the contacts and refill the list on success
        new ApiClient()
                .getDriverApi()
                .getContacts()
                .enqueue(new Callback<List<ContactItem>>() {
                    @Override
                    public void onResponse(Call<List<ContactItem>> call, Response<List<ContactItem>> response) {
                        if (response.isSuccessful()) {
                            contacts.clear();
                            contacts.addAll(response.body());
                            
                            // For example, a successful response with 3 items shows child 1, while
                            // a successful empty list shows child 2.
                            if (contacts.size() > 0)
                                binding.loaderFlipper.setDisplayedChild(1);
                            else
                                binding.loaderFlipper.setDisplayedChild(2);

                            
                            adapter.notifyDataSetChanged();
                        } else {
                            binding.loaderFlipper.setDisplayedChild(2);
                        }
                        
                    }

                    @Override
                    public void onFailure(Call<List<ContactItem>> call, Throwable t) {
                        binding.loaderFlipper.setDisplayedChild(2);
                    }
                });
    }

    private void onBackClick(View view) {
        requireActivity().onBackPressed();
    }
}
