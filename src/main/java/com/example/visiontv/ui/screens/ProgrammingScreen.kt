/*
 * Renders a weekly TV schedule in a full-screen WebView from an inline HTML page that holds both
 * the data and the logic. The page's script keeps a table from weekday to a list of entries, each
 * with a time range h and a title t. On load it selects the tab for the device's current weekday.
 * Each tab tap calls setDay, which marks the active button, clears the content box and rebuilds
 * one row per entry. The row whose range contains the current local time gets the 'en-vivo' style
 * and a pulsing badge. The Kotlin side only creates the view and loads the string.
 */
package com.example.visiontv.ui.screens

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Takes no parameters and holds no Compose state. The WebView is built once when the screen enters
 * composition, so recompositions neither reload the page nor reset the selected tab.
 */
@Composable
fun ProgrammingScreen() {

    // In this raw string ${'$'} yields a literal dollar sign, so the JavaScript template literals
    // receive ${p.h} and ${p.t} rather than Kotlin interpolating them. checkLive works in minutes
    // since midnight with a start-inclusive, end-exclusive range: on Monday at 14:10, now is 850
    // and '14:00 - 14:30' splits on '-' into 840 and 870, so that row is live; at exactly 14:30
    // the next row is. Number() ignores the spaces around the dash. Times falling in gaps, such as
    // 09:00 to 10:00 on weekdays, match no row. Both weekday arrays must keep Sunday first to
    // match Date.getDay().
    val htmlContent = """
<!DOCTYPE html>
<html lang="es">
<head>
    <meta charset="UTF-8">
    <meta name="viewport" content="width=device-width, initial-scale=1.0">
    <title>Canal Ejemplo</title>
    <style>
        /* Estilos generales limpios */
        body { font-family: sans-serif; background: #ffffff; color: #333; margin: 0; padding: 10px; }
        
        /* Contenedor de pestañas con scroll horizontal táctil para móviles */
        .tabs { 
            display: flex; 
            gap: 10px; 
            border-bottom: 2px solid #e2e8f0; 
            padding-bottom: 10px; 
            margin-bottom: 20px; 
            overflow-x: auto; 
            white-space: nowrap;
            -webkit-overflow-scrolling: touch;
        }
        /* Ocultar barra de scroll en navegadores modernos para mayor limpieza visual */
        .tabs::-webkit-scrollbar { display: none; }
        
        .tab-btn { background: none; border: none; color: #718096; font-size: 1.1rem; font-weight: 700; padding: 8px 12px; cursor: pointer; -webkit-tap-highlight-color: transparent; }
        .tab-btn.active { color: #0284c7; position: relative; }
        .tab-btn.active::after { content: ''; position: absolute; bottom: -12px; left: 0; width: 100%; height: 3px; background: #0284c7; }
        
        /* Estructura flexible de las filas */
        .row { display: flex; padding: 15px 10px; border-bottom: 1px solid #edf2f7; font-size: 1.1rem; align-items: center; }
        .time { font-weight: 700; color: #4a5568; width: 140px; flex-shrink: 0; }
        .title { font-weight: 600; color: #1a202c; flex-grow: 1; }
        
        /* Resaltado del programa En Vivo */
        .en-vivo { background-color: #f0f9ff !important; border-left: 5px solid #0284c7; font-weight: bold; }
        .en-vivo .time { color: #0284c7; }
        
        /* Etiqueta parpadeante de En Vivo */
        .badge { background: #ef4444; color: #fff; font-size: 0.8rem; font-weight: 700; padding: 4px 8px; border-radius: 4px; text-transform: uppercase; margin-left: 10px; display: inline-block; animation: p 2s infinite; }
        @keyframes p { 0%, 100% { opacity: 1; } 50% { opacity: 0.5; } }

        /* REGLAS RESPONSIVAS PARA CELULARES (Pantallas menores a 600px) */
        @media (max-width: 600px) {
            .row { 
                flex-direction: column; 
                align-items: flex-start; 
                gap: 5px; 
                padding: 12px 8px;
            }
            .time { 
                width: auto; 
                font-size: 0.95rem; 
                background: #f1f5f9; 
                padding: 2px 6px; 
                border-radius: 4px; 
            }
            .title { 
                font-size: 1.05rem; 
            }
            .badge {
                margin-left: 0;
                margin-top: 5px;
            }
        }
    </style>
</head>
<body>
<div class="tabs">
    <button class="tab-btn" onclick="setDay('lunes')" id="b-lunes">Lun</button>
    <button class="tab-btn" onclick="setDay('martes')" id="b-martes">Mar</button>
    <button class="tab-btn" onclick="setDay('miercoles')" id="b-miercoles">Mié</button>
    <button class="tab-btn" onclick="setDay('jueves')" id="b-jueves">Jue</button>
    <button class="tab-btn" onclick="setDay('viernes')" id="b-viernes">Vie</button>
    <button class="tab-btn" onclick="setDay('sabado')" id="b-sabado">Sáb</button>
    <button class="tab-btn" onclick="setDay('domingo')" id="b-domingo">Dom</button>
</div>
<div id="content"></div>
<script>
    const data = {
        lunes: [
            { h: "06:00 - 08:00", t: "PELICULA" }, { h: "08:00 - 09:00", t: "Película familiar" },
            { h: "10:00 - 11:30", t: "Película familiar" }, { h: "12:00 - 13:00", t: "The flash" },
            { h: "13:00 - 13:30", t: "La niñera (1993)" }, { h: "13:30 - 14:00", t: "Hechizada (1964)" },
            { h: "14:00 - 14:30", t: "Sabrina una bruja adolescente" }, { h: "14:30 - 15:00", t: "Los pitufos (1981)" },
            { h: "15:00 - 15:30", t: "Don gato y su pandilla – (1961)" }, { h: "15:30 - 16:00", t: "Pato aventuras – (1987)" },
            { h: "16:00 - 16:30", t: "Animaniac - 1993" }, { h: "16:30 - 17:00", t: "Astroboy" },
            { h: "17:00 - 17:30", t: "Dragon ball" }, { h: "17:30 - 18:00", t: "Malcom el de en Medio" },
            { h: "18:00 - 18:30", t: "Batman y Robin" }, { h: "19:00 - 19:30", t: "Por los caminos del ayer" },
            { h: "21:00 - 21:30", t: "Noches de insomnio (Películas)" }
        ],
        martes: [
            { h: "06:00 - 08:00", t: "PELICULA" }, { h: "08:00 - 09:00", t: "Película familiar" },
            { h: "10:00 - 11:30", t: "Película familiar" }, { h: "12:00 - 13:00", t: "The flash" },
            { h: "13:00 - 13:30", t: "La niñera (1993)" }, { h: "13:30 - 14:00", t: "Hechizada (1964)" },
            { h: "14:00 - 14:30", t: "Sabrina una bruja adolescente" }, { h: "14:30 - 15:00", t: "Gi Joe" },
            { h: "15:00 - 15:30", t: "Thundercats – (1985)" }, { h: "15:30 - 16:00", t: "Chip y dale – (1989)" },
            { h: "16:00 - 16:30", t: "Cazafantasmas - 1986" }, { h: "16:30 - 17:00", t: "Garfield y sus amigos" },
            { h: "17:00 - 17:30", t: "Dragon ball" }, { h: "17:30 - 18:00", t: "Malcom el de en Medio" },
            { h: "18:00 - 18:30", t: "Doogie Howser, MD" }, { h: "19:00 - 19:30", t: "La ley de los audaces" },
            { h: "20:00 - 21:00", t: "Noches de insomnio (Películas)" }
        ],
        miercoles: [
            { h: "06:00 - 08:00", t: "PELICULA" }, { h: "08:00 - 09:00", t: "Película familiar" },
            { h: "10:00 - 11:30", t: "Película familiar" }, { h: "12:00 - 13:00", t: "The flash" },
            { h: "13:00 - 13:30", t: "La niñera (1993)" }, { h: "13:30 - 14:00", t: "Hechizada (1964)" },
            { h: "14:00 - 14:30", t: "Sabrina una bruja adolescente" }, { h: "14:30 - 15:00", t: "Los Picapiedra" },
            { h: "15:00 - 15:30", t: "Los supersónicos - 1962" }, { h: "15:30 - 16:00", t: "Halcones Galácticos – (1986)" },
            { h: "16:00 - 16:30", t: "Knd los chicos del barrio - 2002" }, { h: "16:30 - 17:00", t: "Lilo y Stich" },
            { h: "17:00 - 17:30", t: "Dragon ball" }, { h: "17:30 - 18:00", t: "Malcom el de en Medio" },
            { h: "18:00 - 18:30", t: "Los Magníficos" }, { h: "19:00 - 19:30", t: "The good doctor" },
            { h: "20:00 - 21:00", t: "Noches de insomnio (Películas)" }
        ],
        jueves: [
            { h: "06:00 - 08:00", t: "PELICULA" }, { h: "08:00 - 09:00", t: "Película familiar" },
            { h: "10:00 - 11:30", t: "Película familiar" }, { h: "12:00 - 13:00", t: "The flash" },
            { h: "13:00 - 13:30", t: "La niñera (1993)" }, { h: "13:30 - 14:00", t: "Hechizada (1964)" },
            { h: "14:00 - 14:30", t: "Sabrina una bruja adolescente" }, { h: "14:30 - 15:00", t: "Chicas super poderosas" },
            { h: "15:00 - 15:30", t: "Hey Arnold! – (1996)" }, { h: "15:30 - 16:00", t: "El hombre araña – (1994)" },
            { h: "16:00 - 16:30", t: "Jhony Quest – (1964)" }, { h: "16:30 - 17:00", t: "Super campeones" },
            { h: "17:00 - 17:30", t: "Dragon ball" }, { h: "17:30 - 18:00", t: "Malcom el de en Medio" },
            { h: "18:00 - 18:30", t: "Lobo del Aire" }, { h: "19:00 - 19:30", t: "Agentes de Shield" },
            { h: "20:00 - 21:00", t: "Noches de insomnio (Películas)" }
        ],
        viernes: [
            { h: "06:00 - 08:00", t: "PELICULA" }, { h: "08:00 - 09:00", t: "Película familiar" },
            { h: "10:00 - 11:30", t: "Película familiar" }, { h: "12:00 - 13:00", t: "The flash" },
            { h: "13:00 - 13:30", t: "La niñera (1993)" }, { h: "13:30 - 14:00", t: "Hechizada (1964)" },
            { h: "14:00 - 14:30", t: "Sabrina una bruja adolescente" }, { h: "14:30 - 15:00", t: "Babar" },
            { h: "15:00 - 15:30", t: "Dinosaurios – (1991)" }, { h: "15:30 - 16:00", t: "He-Man – (1983)" },
            { h: "16:00 - 16:30", t: "Batman" }, { h: "16:30 - 17:00", t: "Scooby Doo" },
            { h: "17:00 - 17:30", t: "Dragon ball" }, { h: "17:30 - 18:00", t: "Malcom el de en Medio" },
            { h: "18:00 - 18:30", t: "Mac Giver" }, { h: "19:00 - 19:30", t: "Lucifer" },
            { h: "20:00 - 21:00", t: "Noches de insomnio (Películas)" }
        ],
        sabado: [
            { h: "08:00 - 09:30", t: "PELICULA FAMILIAR" }, { h: "10:00 - 10:30", t: "El lagarto Juancho" },
            { h: "10:30 - 11:00", t: "Tom y Jerry" }, { h: "11:00 - 11:30", t: "Un cachorro Scooby Doo" },
            { h: "11:30 - 12:00", t: "Mazinger Z – (1972)" }, { h: "12:00 - 12:30", t: "Aventureros del aire - 1990" },
            { h: "12:30 - 13:00", t: "Mi bella genio – (1965)" }, { h: "13:00 - 13:30", t: "Película familiar" },
            { h: "15:00 - 15:30", t: "Fam Monster" }, { h: "15:30 - 16:00", t: "El avispón verde" },
            { h: "16:00 - 16:30", t: "El auto fantástico - 1982" }, { h: "17:00 - 18:00", t: "Viaje a las Estrellas" },
            { h: "18:00 - 18:30", t: "Guardianes de la bahía – (1989)" }, { h: "19:00 - 19:30", t: "La bella y la bestia – (1987)" },
            { h: "20:00 - 21:00", t: "Noches de insomnio (Películas)" }
        ],
        domingo: [
            { h: "08:00 - 09:30", t: "PELICULA" }, { h: "10:00 - 10:30", t: "Película familiar" },
            { h: "13:00 - 13:30", t: "Alf" }, { h: "13:30 - 14:00", t: "El príncipe del Rap14" },
            { h: "14:00 - 14:30", t: "Walker Ranger de Texas" }, { h: "15:00 - 15:30", t: "Hulk" },
            { h: "16:00 - 16:30", t: "Ángeles de charlie" }, { h: "17:00 - 18:00", t: "La mujer maravilla" },
            { h: "18:00 - 18:30", t: "PELICULA FAMILIAR" }, { h: "20:00 - 21:00", t: "Noches de insomnio (Películas)" }
        ]
    };

    const toMin = s => { const [h, m] = s.split(':').map(Number); return h * 60 + m; };

    function checkLive(rango, esHoy) {
        if (!esHoy) return false;
        const n = new Date();
        const ahora = n.getHours() * 60 + n.getMinutes();
        const p = rango.split('-');
        return ahora >= toMin(p[0]) && ahora < toMin(p[1]);
    }

    function setDay(dayId) {
        document.querySelectorAll('.tab-btn').forEach(b => b.classList.remove('active'));
        const btn = document.getElementById('b-' + dayId);
        if(btn) btn.classList.add('active');

        const box = document.getElementById('content');
        box.innerHTML = ''; 

        const map = ['domingo', 'lunes', 'martes', 'miercoles', 'jueves', 'viernes', 'sabado'];
        const esHoy = (dayId === map[new Date().getDay()]);

        if (data[dayId]) {
            data[dayId].forEach(p => {
                const r = document.createElement('div');
                r.className = 'row';
                if (checkLive(p.h, esHoy)) {
                    r.classList.add('en-vivo');
                    r.innerHTML = `<div class="time">${'$' }{p.h}</div><div class="title">${'$' }{p.t}</div><span class="badge">En vivo</span>`;
                } else {
                    r.innerHTML = `<div class="time">${'$' }{p.h}</div><div class="title">${'$' }{p.t}</div>`;
                }
                box.appendChild(r);
            });
        }
    }

    window.addEventListener('DOMContentLoaded', () => {
        const map = ['domingo', 'lunes', 'martes', 'miercoles', 'jueves', 'viernes', 'sabado'];
        setDay(map[new Date().getDay()]);
    });
</script>
</body>
</html>
    """.trimIndent()

    // The factory has no update block, so the loaded page is never touched from Kotlin again. The
    // live highlight is worked out only when setDay runs. It moves to the next program only when a
    // tab is tapped again or the screen is recreated and the page reloads.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                // MATCH_PARENT on both axes makes the view fill the space fillMaxSize gives it.
                // Through the page's width=device-width viewport, that width then decides whether
                // the 600px media query stacks time above title or keeps them side by side.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // With a WebViewClient set, any navigation started by the page is handled in this
                // view rather than handed to another app.
                webViewClient = WebViewClient()
                // Required: the onclick handlers, the DOMContentLoaded listener and every schedule
                // row all come from script. With JavaScript off, the page shows only the tab
                // buttons, with none active and an empty content area.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // Loads the string as page data with no base URL. The UTF-8 argument matches the
                // page's meta charset and is needed for accented tab labels and titles such as
                // Mié, Sáb and niñera. Because loading happens in the factory, the
                // DOMContentLoaded handler runs once per WebView creation and picks today's tab
                // from the device's clock and time zone.
                loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
            }
        },
        modifier = Modifier.fillMaxSize()
    )
}
