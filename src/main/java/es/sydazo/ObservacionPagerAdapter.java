package es.sydazo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

// Adaptador personalizado para gestionar múltiples fragments
public class ObservacionPagerAdapter extends FragmentStateAdapter {
    /**
     * The list is kept, not copied; changes made to it by the caller show up here.
     */
    private List<EspecieObservacion> listaEspecieObservaciones; // Observaciones mostradas en el fragmento

    // Constructor que recibe la actividad de la que forma parte y la lista de observaciones a gestionar
    public ObservacionPagerAdapter(AppCompatActivity fragmentActivity, List<EspecieObservacion> listaEspecieObservaciones) {
        // Fragment state is kept by this activity's fragment manager and lifecycle, so pages
        // survive paging.
        super(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
        this.listaEspecieObservaciones = listaEspecieObservaciones;
    }

    // Método que crea y devuelve un fragment para una posición dada
    @Override
    public Fragment createFragment(int position) {
        // Devuelve un DetalleObservacionFragment con el objeto EspecieObservacion correspondiente
        return DetalleObservacionFragment.newInstance(listaEspecieObservaciones.get(position));
    }

    // Devuelve el número total de láminas en el adaptador
    @Override
    public int getItemCount() {
        // The page count follows the list size; an empty list shows no pages.
        return listaEspecieObservaciones.size();
    }

}
