/*
 * Shows the driver's wallet: balance, status, payment buttons and a turnover list in an expandable
 * bottom sheet. onCreateView inflates FinancialBinding, wires the adapter and click handlers, then
 * starts loadFinancial. The response fills walletInfo and the shared turnovers list and switches
 * the loader. walletInfo is later passed to the payment and card-to-card fragments, which replace
 * the content of R.id.mainFrame in MyApp.currentActivity.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ir.welvotia.taxi.controller.MyApp;
import ir.welvotia.taxi.driver.shahrekord.R;
import ir.welvotia.taxi.view.fragments.PaymentFragment;

import java.util.ArrayList;

import app.adapter.TurnoverAdapter;
import app.binding.FinancialBinding;
import app.model.WalletEntry;
import app.model.WalletInfo;
import app.ui.fragments.CardRegisterFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import taxi.api.ApiClient;

import utils.FragmentNavigator;
import utils.NumberFormatter;

public class HomeFragment extends Fragment {
    /**
     * Replaced on every onCreateView. Callbacks and handlers always use the current instance.
     */
    FinancialBinding binding;

    private WalletInfo walletInfo;
    private TurnoverAdapter adapter;
    /**
     * The same list instance is given to the adapter. Updates must modify this list in place and
     * then notify the adapter, not assign a new list.
     */
    private ArrayList<WalletEntry> turnovers = new ArrayList<>();
    private BottomSheetBehavior reportBehavior;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated against the container without attaching. The fragment manager adds the returned
        // root.
        binding = FinancialBinding.inflate(inflater, container, false);

        adapter = new TurnoverAdapter(MyApp.context, turnovers);

        binding.report.rcvTurnover.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.report.rcvTurnover.setAdapter(adapter);

        // Controls the turnover report sheet. onArrowClick reads and sets its state.
        reportBehavior = BottomSheetBehavior.from(binding.report.layout);

        binding.report.imgArrow.setOnClickListener(this::onArrowClick);
        binding.main.btnBack.setOnClickListener(this::onBackClick);
        binding.main.btnPayment.setOnClickListener(this::onPaymentClick);
        binding.main.btnCardToCard.setOnClickListener(this::onCardToCardClick);

        // Runs on every view creation, so returning to this fragment reloads the wallet.
        loadFinancial();

        return binding.getRoot();
    }

    // Loader children: 0 = loading, 1 = wallet, 2 = error
    private void loadFinancial() {
        binding.main.vfLoader.setDisplayedChild(0);

        // Asynchronous: the callbacks below run later, possibly after the view has been rebuilt or
        // destroyed.
        new ApiClient().getDriverApi().getFinancial().enqueue(new Callback<WalletInfo>() {
            @Override
            public void onResponse(Call<WalletInfo> call, Response<WalletInfo> response) {
                // Any exception while updating the views is printed and swallowed rather than
                // propagated.
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        walletInfo = response.body();

                        showBalance(walletInfo.getBalance());

                        // Each button is shown only when its flag is exactly 1. Any other value
                        // hides it.
                        binding.main.btnPayment.setVisibility(walletInfo.getCanOnlinePayment() == 1 ? View.VISIBLE : View.GONE);
                        binding.main.btnCardToCard.setVisibility(walletInfo.getCanCard2card() == 1 ? View.VISIBLE : View.GONE);

                        // Cleared first so repeated loads don't duplicate entries. A null turnover
                        // leaves the list empty.
                        turnovers.clear();
                        if (walletInfo.getTurnover() != null)
                            turnovers.addAll(walletInfo.getTurnover());
                        adapter.notifyDataSetChanged();

                        binding.main.vfLoader.setDisplayedChild(1);
                    } else {
                        // An unsuccessful status or an empty body shows the error child, and the
                        // old walletInfo is kept.
                        binding.main.vfLoader.setDisplayedChild(2);
                    }
                } catch (Exception x) {
                    x.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<WalletInfo> call, Throwable t) {
                try {
                    binding.main.vfLoader.setDisplayedChild(2);
                } catch (Exception x) {
                    x.printStackTrace();
                }
            }
        });
    }

    /**
     * Status and colour follow the sign: zero shows the settled label in green, positive the
     * debtor label in red, and negative the creditor label in green. For example, -25000 gives the
     * creditor label in green, and 25000 is passed to NumberFormatter.
     */
    private void showBalance(int balance) {
        // a positive balance is owed by the driver
        if (balance == 0) {
            binding.main.txtBalanceStatus.setText("بی حساب");
            binding.main.txtBalance.setTextColor(getResources().getColor(R.color.green));
        } else if (balance > 0) {
            binding.main.txtBalanceStatus.setText("بدهکار");
            binding.main.txtBalance.setTextColor(getResources().getColor(R.color.red));
        } else {
            binding.main.txtBalanceStatus.setText("بستانکار");
            binding.main.txtBalance.setTextColor(getResources().getColor(R.color.green));
        }

        // Only the absolute value is shown, so the sign reaches the user only through the status
        // label and colour.
        binding.main.txtBalance.setText(NumberFormatter.format(Math.abs(balance) + ""));
        // The currency unit comes from MyApp.driver, not from the wallet response.
        binding.main.txtUnit.setText(MyApp.driver.getCurrencyUnit());
    }

    private void onArrowClick(View view) {
        // Only a collapsed sheet expands. Any other state, such as expanded or settling, collapses
        // it. The arrow is rotated to 180 when expanded and back to 0 when collapsed.
        if (reportBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            reportBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            binding.report.imgArrow.setRotation(180f);
        } else {
            reportBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            binding.report.imgArrow.setRotation(0f);
        }
    }

    private void onPaymentClick(View view) {
        // walletInfo is the last successfully loaded value, or null if no load has succeeded yet.
        FragmentNavigator.replace(MyApp.currentActivity, new PaymentFragment(walletInfo))
                .into(R.id.mainFrame)
                .commit();
    }

    private void onCardToCardClick(View view) {
        FragmentNavigator.replace(MyApp.currentActivity, new CardRegisterFragment(walletInfo))
                .into(R.id.mainFrame)
                .commit();
    }

    private void onBackClick(View view) {
        // Delegates to the activity's back handling rather than popping a fragment itself.
        requireActivity().onBackPressed();
    }
}
