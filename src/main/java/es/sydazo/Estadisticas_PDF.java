package es.sydazo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.itextpdf.io.image.ImageDataFactory;
import com.itextpdf.io.source.ByteArrayOutputStream;
import com.itextpdf.kernel.colors.DeviceRgb;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.kernel.pdf.canvas.draw.SolidLine;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.element.AreaBreak;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.element.LineSeparator;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.property.UnitValue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Estadisticas_PDF {

    private final Context context;
    private final BarChart barChartProfundidad;
    private final PieChart pieChartEspecies;
    private final RadarChart radarChartFiloProfundidad;

    private final BarChart barChartClasesPorFilo;

    private final BarChart barChartUsuarios;

    public Estadisticas_PDF(Context context, BarChart barChartProfundidad, RadarChart radarChartFiloProfundidad, BarChart barChartClasesPorFilo, PieChart pieChartEspecies, BarChart barChartUsuarios) {
        this.context = context;
        this.barChartProfundidad = barChartProfundidad;
        this.pieChartEspecies = pieChartEspecies;
        this.radarChartFiloProfundidad = radarChartFiloProfundidad;
        this.barChartClasesPorFilo = barChartClasesPorFilo;
        this.barChartUsuarios = barChartUsuarios;
    }

    // Función para ajustar gráficos en el PDF
    public Image ajustarGraficoPDF(Bitmap chartBitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect here; the bytes are handed
        // straight to iText to build the image.
        chartBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        Image chartImage = new Image(ImageDataFactory.create(stream.toByteArray()));

        // Establecer tamaño de imagen
        float factorEscala = 300f / chartImage.getImageWidth();
        // The factor makes every chart 300 points wide whatever its bitmap width; for a 1080 px
        // bitmap it is 300 / 1080 ≈ 0.278, and the height scales by the same factor so the aspect
        // ratio is kept.
        chartImage.scale(factorEscala, factorEscala);

        return chartImage;
    }

    /**
     * Writes a report with the five charts to the public Downloads folder, then tries to open it.
     * The charts must already be drawn, because each one is captured as it currently looks on
     * screen.
     */
    public void exportarPDF() {

        // The file name holds only the day, so a second export on the same day runs into the name
        // of the first one and is given a suffix by the loop below.
        String fecha = new SimpleDateFormat("yyMMdd").format(new Date());
        String fileName = String.format("SydaZoReport_%s", fecha);
        String extension = ".pdf";

        // Directorio de descargas
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        // Verificar si el archivo ya existe y agregar sufijo secuencial
        File file = new File(downloadsDir, fileName + extension);
        int counter = 1;

        // On a name clash, appends " (1)", " (2)" and so on until a free name turns up, for
        // example "SydaZoReport_240501 (2).pdf". The counter keeps counting from the last
        // number it tried.
        while (file.exists()) {
            String newName = fileName + " (" + counter + ")" + extension;
            file = new File(downloadsDir, newName);
            counter++;
        }

        // Creating the writer creates the file. From here on, any failure closes the writer and
        // ends in the catch block below, which removes the unfinished file.
        try (PdfWriter writer = new PdfWriter(file)) {
            PdfDocument pdfDoc = new PdfDocument(writer);
            Document document = new Document(pdfDoc);

            // Colores utilizados
            DeviceRgb gris = new DeviceRgb(128, 128, 128);
            DeviceRgb azulOscuro = new DeviceRgb(0, 76, 104);

            // Añadir logo
            Image logo = obtenerLogo();
            // A missing logo is left out and the cover is still written.
            if (logo != null) {
                document.add(logo);
            }

            // Portada
            document.add(new Paragraph(context.getString(R.string.reporte_sydazo)).setFontSize(18));
            document.add(new Paragraph("Fecha: " + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
            document.add(new Paragraph("\n \n"));

            // Agregar línea divisora
            SolidLine lineDrawer = new SolidLine(1f);
            LineSeparator separador = new LineSeparator(lineDrawer);
            separador.setWidth(UnitValue.createPercentValue(100));
            separador.setFontColor(gris);
            document.add(separador);

            document.add(new Paragraph("\n \n"));

            // Obtener cadenas de los recursos
            String grafico1_titulo = context.getString(R.string.grafico1_titulo);
            String grafico1_descripcion = context.getString(R.string.grafico1_descripcion);

            String grafico2_titulo = context.getString(R.string.grafico2_titulo);
            String grafico2_descripcion = context.getString(R.string.grafico2_descripcion);

            String grafico3_titulo = context.getString(R.string.grafico3_titulo);
            String grafico3_descripcion = context.getString(R.string.grafico3_descripcion);

            String grafico4_titulo = context.getString(R.string.grafico4_titulo);
            String grafico4_descripcion = context.getString(R.string.grafico4_descripcion);

            String grafico5_titulo = context.getString(R.string.grafico5_titulo);
            String grafico5_descripcion = context.getString(R.string.grafico5_descripcion);

            // Añadir título y descripción explicativa
            document.add(new Paragraph(grafico1_titulo).setBold().setFontColor(azulOscuro));
            document.add(new Paragraph(grafico1_descripcion));
            document.add(new Paragraph("\n"));

            // Gráfico 1

            Bitmap profundidadBitmap = barChartProfundidad.getChartBitmap();
            Image profundidadImage = ajustarGraficoPDF(profundidadBitmap);
            document.add(profundidadImage);

            // Añadir título y descripción explicativa
            document.add(new AreaBreak());
            document.add(new Paragraph("\n"));
            document.add(new Paragraph(grafico2_titulo).setBold().setFontColor(azulOscuro));
            document.add(new Paragraph(grafico2_descripcion));

            // Gráfico 2
            Bitmap radarBitmap = radarChartFiloProfundidad.getChartBitmap();
            Image radarImage = ajustarGraficoPDF(radarBitmap);
            document.add(radarImage);

            // Añadir título y descripción explicativa
            document.add(new AreaBreak());
            document.add(new Paragraph(grafico3_titulo).setBold().setFontColor(azulOscuro));
            document.add(new Paragraph(grafico3_descripcion));

            // Gráfico 3
            Bitmap apiladoBitmap = barChartClasesPorFilo.getChartBitmap();
            Image apiladoImage = ajustarGraficoPDF(apiladoBitmap);
            document.add(apiladoImage);

            // Añadir título y descripción explicativa
            document.add(new Paragraph("\n \n"));
            document.add(new Paragraph(grafico4_titulo).setBold().setFontColor(azulOscuro));
            document.add(new Paragraph(grafico4_descripcion));

            // Gráfico 4
            Bitmap especiesBitmap = pieChartEspecies.getChartBitmap();
            Image especieImage = ajustarGraficoPDF(especiesBitmap);
            document.add(especieImage);

            // Añadir título y descripción explicativa
            document.add(new AreaBreak());
            document.add(new Paragraph(grafico5_titulo).setBold().setFontColor(azulOscuro));
            document.add(new Paragraph(grafico5_descripcion));

            // Gráfico 5
            Bitmap userBitmap = barChartUsuarios.getChartBitmap();
            Image userImage = ajustarGraficoPDF(userBitmap);
            document.add(userImage);

            document.add(new Paragraph(""));
            // Closing the document flushes the PDF to disk. The viewer is launched only after
            // this, so it never opens a half-written file.
            document.close();

            // The toast shows the base name without the suffix or extension, so it can differ from
            // the name the file was really saved under.
            Toast.makeText(context, "Reporte guardado en Descargas: " + fileName, Toast.LENGTH_SHORT).show();

            abrirPDF(file);

        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            Toast.makeText(context, "Error al exportar el reporte", Toast.LENGTH_SHORT).show();
        }
    }

    // Obtiene el logo desde los recursos
    private Image obtenerLogo() {
        // Any decoding or compression error returns null so that the caller can skip the logo.
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.loginlogo_oscuro);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image logo = new Image(ImageDataFactory.create(stream.toByteArray()));
            // Fits the logo inside a 100 × 100 point box while keeping its proportions.
            logo.scaleToFit(100, 100); // Ajuste fijo
            return logo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Método para abrir el PDF
    private void abrirPDF(File file) {
        try {
            // The authority must match the one the FileProvider is declared with, and the file
            // must lie under one of its configured paths, or this call throws. That exception is
            // not caught here; it is caught by the try block in exportarPDF, which then reports an
            // export error and removes the file.
            Uri uri = FileProvider.getUriForFile(context, "es.sydazo.fileprovider", file);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // Permiso temporal

            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No se encontró una aplicación para abrir PDF", Toast.LENGTH_SHORT).show();
        }
    }
}
