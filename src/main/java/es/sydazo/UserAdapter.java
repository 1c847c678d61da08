package es.sydazo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import es.sydazo.databinding.ItemUserBinding;

/**
 * Adapter of the user list of ListUserActivity: each row (item_user) shows the profile image in a
 * circle, the full name and the role of one user.
 */
public class UserAdapter extends ArrayAdapter<UserData> {

    /**
     * The list is kept by reference, so ListUserActivity refills it and calls
     * notifyDataSetChanged to redraw the rows.
     */
    public UserAdapter(Context context, ArrayList<UserData> usersList) {
        // Resource 0 is never used, because getView inflates item_user itself.
        super(context, 0, usersList);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ItemUserBinding binding;
        // A non-null convertView is a recycled row. Binding it reuses its views instead of
        // inflating new ones.
        if (convertView == null) {
            binding = ItemUserBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        } else {
            binding = ItemUserBinding.bind(convertView);
        }

        UserData userData = getItem(position);

        // The image is loaded as in AdminUserActivity, so the shared image looks the same on both.
        Picasso.get().load(userData.getImgPerfil())
                .error(R.mipmap.ic_launcher)
                .transform(new CircleTransform())
                .into(binding.imgUser);
        // A null nombre or apellido is printed as the text "null".
        binding.tvNombreCompleto.setText(userData.getNombre() + " " + userData.getApellido());
        binding.tvRol.setText(userData.getRol());

        return binding.getRoot();
    }
}
