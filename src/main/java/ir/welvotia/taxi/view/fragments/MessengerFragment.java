/*
 * Chat screen for one room, keyed by roomCode. On view creation it loads the room's history into a
 * bottom-anchored list and a horizontal row of preset messages; tapping a preset copies it into
 * the input and sends it at once. A send replaces the whole history with the list the server
 * returns, while pushes received between onStart and onStop append single messages. A ViewFlipper
 * switches between loading, list and empty states through showMessages.
 */
package ir.welvotia.taxi.view.fragments;

import app.model.ChatMessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.adapter.TextItemAdapter;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.adapters.MessengerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import taxi.api.ApiClient;

public class MessengerFragment extends Fragment {

    @BindView(R.id.rcvMessages)
    RecyclerView rcvMessages;
    @BindView(R.id.rcvDefMessages)
    RecyclerView rcvDefMessages;
    @BindView(R.id.edtMessage)
    AppCompatEditText edtMessage;
    @BindView(R.id.vfLoader)
    ViewFlipper vfLoader;

    Unbinder unbinder;

    /**
     * Filled from the arguments in onCreate; the history, preset and send requests all use it.
     */
    private String roomCode = "";
    /**
     * The lists live on the fragment, not the view, so they survive view recreation; each
     * onCreateView builds new adapters over the same lists.
     */
    private ArrayList<ChatMessage> messages = new ArrayList<>();
    private ArrayList<ChatMessage> defMessages = new ArrayList<>();
    private MessengerAdapter adapter;
    private TextItemAdapter defAdapter;

    // a chat push while this screen is shown (sent by DingiWorkerBack2Front)
    BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without a ChatMessage extra under "MESSAGE" is ignored.
            ChatMessage message = (ChatMessage) intent.getSerializableExtra("MESSAGE");
            if (message == null)
                return;
            messages.add(message);
            // Only the new last row is announced, then showMessages scrolls to it and switches to
            // the list child.
            adapter.notifyItemInserted(messages.size() - 1);
            showMessages();
        }
    };

    public MessengerFragment() {
    }

    /**
     * The room code goes into the arguments bundle rather than a field, so it survives a
     * recreation that uses the empty constructor.
     */
    public MessengerFragment(String roomCode) {
        Bundle bundle = new Bundle();
        bundle.putString("roomCode", roomCode);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            roomCode = getArguments().getString("roomCode");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messenger, container, false);
        unbinder = ButterKnife.bind(this, view);

        adapter = new MessengerAdapter(requireContext(), messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        // setStackFromEnd makes the list fill from the bottom, as a chat does.
        layoutManager.setStackFromEnd(true);
        rcvMessages.setLayoutManager(layoutManager);
        rcvMessages.setAdapter(adapter);

        defAdapter = new TextItemAdapter(requireContext(), defMessages, new TextItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ChatMessage item) {
                edtMessage.setText(item.getMsg());
                // A tap sends straight away; the empty-text check in onSendPress still applies to
                // the preset text.
                onSendPress();
            }
        });
        rcvDefMessages.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        rcvDefMessages.setAdapter(defAdapter);

        loadMessages();
        loadDefaultMessages();

        return view;
    }

    private void showMessages() {
        // Example: after loading 5 messages it shows child 1 and scrolls to position 4; with 0
        // messages it shows child 2.
        if (messages.size() > 0) {
            vfLoader.setDisplayedChild(1);
            rcvMessages.scrollToPosition(messages.size() - 1);
        } else {
            vfLoader.setDisplayedChild(2);
        }
    }

    // Loader children: 0 = loading, 1 = list, 2 = empty or error
    private void loadMessages() {
        vfLoader.setDisplayedChild(0);
        new ApiClient().getDriverApi().getChatMessages(roomCode, 0).enqueue(new Callback<List<ChatMessage>>() {
            @Override
            public void onResponse(Call<List<ChatMessage>> call, Response<List<ChatMessage>> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // Clear then addAll keeps the same list object the adapter holds, so
                        // notifyDataSetChanged is enough.
                        messages.clear();
                        messages.addAll(response.body());
                        adapter.notifyDataSetChanged();
                    }
                    // Runs even on a failed status, so with no earlier messages the empty child
                    // shows; if messages were kept, the list shows.
                    showMessages();
                } catch (Exception x) {
                    x.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ChatMessage>> call, Throwable t) {
                try {
                    // Wrapped like onResponse, so an exception while switching the child is
                    // printed rather than thrown.
                    vfLoader.setDisplayedChild(2);
                } catch (Exception x) {
                    x.printStackTrace();
                }
            }
        });
    }

    private void loadDefaultMessages() {
        // Presets load on their own; a failure only prints the cause and leaves the row as it was.
        new ApiClient().getDriverApi().getDefaultMessages(0, roomCode).enqueue(new Callback<List<ChatMessage>>() {
            @Override
            public void onResponse(Call<List<ChatMessage>> call, Response<List<ChatMessage>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    defMessages.clear();
                    defMessages.addAll(response.body());
                    defAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<ChatMessage>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @OnClick(R.id.btnSend)
    void onSendPress() {
        String msg = edtMessage.getText().toString();
        // Text of only spaces is not sent; the untrimmed text is what goes to the server.
        if (msg.trim().isEmpty())
            return;

        new ApiClient().getDriverApi().sendChatMessage(roomCode, msg).enqueue(new Callback<List<ChatMessage>>() {
            @Override
            public void onResponse(Call<List<ChatMessage>> call, Response<List<ChatMessage>> response) {
                try {
                    if (response.isSuccessful()) {
                        // The input is cleared only on success, so a failed send keeps the text
                        // for another try.
                        edtMessage.setText("");
                        if (response.body() != null) {
                            messages.clear();
                            messages.addAll(response.body());
                        }
                        // With a null body the old list is kept but still redrawn, and the flipper
                        // is updated.
                        adapter.notifyDataSetChanged();
                        showMessages();
                    } else {
                        MyApp.showMessage("ارسال پیام انجام نشد");
                    }
                } catch (Exception x) {
                    x.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ChatMessage>> call, Throwable t) {
                MyApp.showMessage("ارسال پیام انجام نشد");
            }
        });
    }

    @OnClick(R.id.btnBack)
    void onBackPress() {
        requireActivity().onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so pushes append only while the fragment is
        // started; the two calls must stay paired.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(messageReceiver, new IntentFilter("PUSH_NOTIFICATION"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(messageReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
