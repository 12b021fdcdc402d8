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
import app.network.ApiClient;

import r9.b0_2;
import r9.b_2;
import r9.d_2;

public class ContactsFragment extends Fragment {
    ContactsBinding binding;

    private ContactsAdapter adapter;
    private ArrayList<ContactItem> contacts = new ArrayList<>();

    @Override
    public void r0(Bundle savedInstanceState) {
        super.r0(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = ContactsBinding.inflate(inflater, container, false);
        
        adapter = new ContactsAdapter(MyApp.context, contacts);
        
        binding.rcvContacts.setLayoutManager(new LinearLayoutManager(n()));
        binding.rcvContacts.setAdapter(adapter);
        
        binding.btnBack.setOnClickListener(this::onBackClick);
        
        loadContacts();


        return binding.getRoot();

    }

    private void loadContacts() {
        binding.loaderFlipper.setDisplayedChild(0);
        
        // fetch the contacts and refill the list on success
        new ApiClient()
                .api()
                .getContacts()
                .G(new d_2<List<ContactItem>>() {
                    @Override
                    public void b(b_2<List<ContactItem>> call, b0_2<List<ContactItem>> response) {
                        if (response.d()) {
                            contacts.clear();
                            contacts.addAll(response.a());
                            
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
                    public void a(b_2<List<ContactItem>> call, Throwable t) {
                        binding.loaderFlipper.setDisplayedChild(2);
                    }
                });
    }

    private void onBackClick(View view) {
        n().onBackPressed();
    }
}
